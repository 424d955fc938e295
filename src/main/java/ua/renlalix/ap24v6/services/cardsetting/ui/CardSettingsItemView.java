/*
 * Builds a settings row by inflating view_card_settings_item into itself, then filling the title,
 * subtitle, icon, switch, title color, progress bar and a new-label card from XML attributes.
 * Every child is reached through _$_findCachedViewById, which memoizes findViewById results per id
 * in a lazily created HashMap. The visiblePb flag is read from the attributes and is the only
 * state the methods share. setLoadingState and setRepeatLineState consult it to decide whether
 * pbLimit may show, while setVisiblePb only stores it. After construction, callers drive loading,
 * progress and spanned subtitles through the public setters.
 */
package ua.renlalix.ap24v6.services.cardsetting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.elyeproj.loaderviewlibrary.LoaderTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.ui.theme.ResourceCompat;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewExtensions;
import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.ui.ViewRepeatLine;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class CardSettingsItemView extends LinearLayout {

	static {
		new Companion(null);
	}

	/**
	 * Maps a view id to its found view. It stays null until the first lookup creates it.
	 */
	private HashMap _$_findViewCache;

	/**
	 * Whether the progress bar may appear at all; the loading and repeat-line states can still
	 * hide it. Changing it with setVisiblePb leaves the bar as it is until setLoadingState or
	 * setRepeatLineState runs again.
	 */
	private boolean visiblePb;

	public CardSettingsItemView(Context context) {
		// Mask 6 is 2 + 4, so both attributeSet and defStyleAttr take their defaults, null and 0.
		this(context, null, 0, 6, null);
	}

	public CardSettingsItemView(Context context, AttributeSet attributeSet) {
		// Mask 4 keeps the given attributeSet and defaults only defStyleAttr to 0.
		this(context, attributeSet, 0, 4, null);
	}

	public CardSettingsItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// Inflation has to come first, because every setter below finds its target among the
		// inflated children.
		LayoutInflater.from(context).inflate(R.layout.view_card_settings_item, this);
		// Attributes are read by index into StyleableIds.CardSettingsItemView. A missing attribute
		// falls back to the default passed to each getter.
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.CardSettingsItemView);
		setTitle(obtainStyledAttributes.getString(5));
		setSubTitle(obtainStyledAttributes.getString(4));
		// A missing image attribute yields resource id 0.
		setImage(obtainStyledAttributes.getResourceId(3, 0));
		setSwitchVisible(obtainStyledAttributes.getBoolean(2, false));
		// -1 is the no-color default. setColorTitle skips it, so the title keeps its layout color.
		setColorTitle(obtainStyledAttributes.getResourceId(0, -1));
		setSwitchVisible(obtainStyledAttributes.getBoolean(2, false));
		// Stored so that later loading and repeat-line changes can restore the bar to this choice.
		this.visiblePb = obtainStyledAttributes.getBoolean(1, false);
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		ViewUtils.setVisible(progressBar, this.visiblePb);
		CardView cardView = (CardView) _$_findCachedViewById(ViewIds.cvLabelNew);
		ViewUtils.setVisible(cardView, obtainStyledAttributes.getBoolean(6, false));
		// recycle hands the TypedArray back to the framework, so it must not be read after this
		// point.
		obtainStyledAttributes.recycle();
	}

	// Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
	public CardSettingsItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
			DefaultConstructorMarker marker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * Checks the cache first and falls back to findViewById, storing the result. A null result is
	 * stored too, but because get then returns null, the next call searches the hierarchy again.
	 */
	public View _$_findCachedViewById(int id) {
		if (this._$_findViewCache == null) {
			this._$_findViewCache = new HashMap();
		}
		View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
		if (view != null) {
			return view;
		}
		View findViewById = findViewById(id);
		this._$_findViewCache.put(Integer.valueOf(id), findViewById);
		return findViewById;
	}

	/**
	 * Hides both loader placeholders along with the real subtitle and the progress bar.
	 * setLoadingState(false) differs: it shows the subtitle again.
	 */
	public final void hideLoaders() {
		LoaderTextView loaderTextView = (LoaderTextView) _$_findCachedViewById(ViewIds.tvSubtitleLoader);
		ViewExtensions.hide(loaderTextView);
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
		ViewExtensions.hide(appCompatTextView);
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		ViewExtensions.hide(progressBar);
		LoaderTextView progressLoader = (LoaderTextView) _$_findCachedViewById(ViewIds.tvProgress);
		ViewExtensions.hide(progressLoader);
	}

	/**
	 * Colors one substring of text, and bolds it when bold is true. Example: text "Limit 500 UAH"
	 * with spanText "500" gives start 6, so both spans cover 6 to 9.
	 */
	public final void setAddSubTitleSpan(String text, String spanText, int colorAttr, boolean bold) {
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvAddSubTitle);
		// Visibility is set before the early return. Null or empty text therefore hides the line
		// and leaves its old text in place.
		ViewUtils.setVisible(appCompatTextView, !(text == null || text.length() == 0));
		if ((text == null || text.length() == 0 ? 1 : 0) != 0) {
			return;
		}
		SpannableString spannableString = new SpannableString(text);
		// The match ignores case and takes the first occurrence. spanText must occur in text,
		// because a start of -1 would make setSpan throw.
		int start = StringsKt.indexOf(spannableString, spanText, 0, true);
		// The span does not grow when text is inserted at its edges.
		spannableString.setSpan(new ForegroundColorSpan(ResourceCompat.getColorFromAttr(getContext(), colorAttr)), start,
				spanText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (bold) {
			// Bold over the same range as the color.
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, spanText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		AppCompatTextView addSubTitleView = (AppCompatTextView) _$_findCachedViewById(
				ViewIds.tvAddSubTitle);
		addSubTitleView.setText(spannableString);
	}

	/**
	 * Works like setAddSubTitleSpan but targets tvSubTitle. setLoadingState and hideLoaders also
	 * toggle that view, so a later setLoadingState(true) hides this text again.
	 */
	public final void setSubTitleSpan(String text, String spanText, int colorAttr, boolean bold) {
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
		ViewUtils.setVisible(appCompatTextView, !(text == null || text.length() == 0));
		if ((text == null || text.length() == 0 ? 1 : 0) != 0) {
			return;
		}
		SpannableString spannableString = new SpannableString(text);
		int start = StringsKt.indexOf(spannableString, spanText, 0, true);
		spannableString.setSpan(new ForegroundColorSpan(ResourceCompat.getColorFromAttr(getContext(), colorAttr)), start,
				spanText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (bold) {
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, spanText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		AppCompatTextView subTitleView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
		subTitleView.setText(spannableString);
	}

	/**
	 * Returns the switch view itself, so callers can read it or listen to it beyond what
	 * setSwitchChecked and setSwitchVisible offer.
	 */
	public final SwitchCompat getScSettings() {
		SwitchCompat switchCompat = (SwitchCompat) _$_findCachedViewById(ViewIds.sc);
		return switchCompat;
	}

	public final boolean getVisiblePb() {
		return this.visiblePb;
	}

	/**
	 * colorRes is resolved through AttrUtils.getColor with this view's context. The -1 check lets
	 * the constructor pass the absent-attribute default safely.
	 */
	public final void setColorTitle(int colorRes) {
		if (colorRes != -1) {
			AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle);
			Context context = getContext();
			appCompatTextView.setTextColor(AttrUtils.getColor(context, colorRes));
		}
	}

	public final void setImage(int resId) {
		((AppCompatImageView) _$_findCachedViewById(ViewIds.ivIcon)).setImageResource(resId);
	}

	/**
	 * With loading true, both loaders show and the subtitle and bar hide. With loading false, the
	 * loaders hide, the subtitle shows, and the bar shows only if visiblePb is true.
	 */
	public final void setLoadingState(boolean loading) {
		LoaderTextView loaderTextView = (LoaderTextView) _$_findCachedViewById(ViewIds.tvSubtitleLoader);
		ViewUtils.setVisible(loaderTextView, loading);
		LoaderTextView progressLoader = (LoaderTextView) _$_findCachedViewById(ViewIds.tvProgress);
		ViewUtils.setVisible(progressLoader, loading);
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
		ViewUtils.setVisible(appCompatTextView, !loading);
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		ViewUtils.setVisible(progressBar, this.visiblePb && !loading);
	}

	/**
	 * Sets the bar's upper bound; values from setProgress are measured against it.
	 */
	public final void setMax(int max) {
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		progressBar.setMax(max);
	}

	public final void setProgress(Integer progress) {
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		// A null progress shows an empty bar; the move is animated (ProgressBarExt.updateProgress).
		ProgressBarExtKt.updateProgress(progressBar, progress != null ? progress : 0);
	}

	/**
	 * The repeat line takes the progress bar's place. repeat true hides the bar whatever visiblePb
	 * says, and false returns the bar to visiblePb.
	 */
	public final void setRepeatLineState(boolean repeat) {
		ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(ViewIds.pbLimit);
		ViewUtils.setVisible(progressBar, repeat ? false : this.visiblePb);
		ViewRepeatLine viewRepeatLine = (ViewRepeatLine) _$_findCachedViewById(ViewIds.viewRepeat);
		ViewUtils.setVisible(viewRepeatLine, repeat);
	}

	/**
	 * The drawable goes at the end position, which is relative to layout direction; 0 removes it.
	 */
	public final void setRightTitleImage(int drawableRes) {
		((AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle))
				.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle);
		// The padding is applied only when a drawable is present, so clearing the image also
		// removes the gap.
		appCompatTextView.setCompoundDrawablePadding(
				drawableRes != 0 ? getResources().getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_small) : 0);
	}

	/**
	 * Resolves the string and passes it to the CharSequence overload. An unknown id makes
	 * getString throw.
	 */
	public final void setSubTitle(int textRes) {
		String string = getContext().getString(textRes);
		setSubTitle(string);
	}

	public final void setSwitchChecked(Boolean checked) {
		SwitchCompat switchCompat = (SwitchCompat) _$_findCachedViewById(ViewIds.sc);
		// Null counts as unchecked, because only a value equal to true checks the switch.
		switchCompat.setChecked(Intrinsics.areEqual(checked, Boolean.valueOf(true)));
	}

	public final void setSwitchVisible(boolean visible) {
		SwitchCompat switchCompat = (SwitchCompat) _$_findCachedViewById(ViewIds.sc);
		ViewUtils.setVisible(switchCompat, visible);
	}

	/**
	 * Resolves the string and passes it to the CharSequence overload of setTitle.
	 */
	public final void setTitle(int textRes) {
		String string = getContext().getString(textRes);
		setTitle(string);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Sets plain text without spans. Unlike setSubTitleSpan, it leaves visibility unchanged.
	 */
	public final void setSubTitle(CharSequence charSequence) {
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvSubTitle);
		appCompatTextView.setText(charSequence);
	}

	public final void setTitle(CharSequence charSequence) {
		AppCompatTextView appCompatTextView = (AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle);
		appCompatTextView.setText(charSequence);
	}

	public final void setVisiblePb(boolean visiblePb) {
		this.visiblePb = visiblePb;
	}
}

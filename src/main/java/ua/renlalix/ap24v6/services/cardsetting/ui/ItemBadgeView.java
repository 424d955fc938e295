/*
 * Shows a small badge: a card icon tinted with a given color next to a count label. The
 * constructor inflates view_badge_item and styles the label from theme attributes, choosing the
 * second attribute by whether DimensionUtils reports a dark theme. setColorText picks and tints
 * the icon, and setCountBadge writes the number. Children are found with findViewById on every
 * call, without a cache.
 */
package ua.renlalix.ap24v6.services.cardsetting.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.utils.AttrColors;
import ua.renlalix.p24core.utils.DrawableTints;

@Keep
public final class ItemBadgeView extends LinearLayout {

	public ItemBadgeView(Context context) {
		this(context, null, 0, 6, null);
	}

	public ItemBadgeView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0, 4, null);
	}

	public ItemBadgeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// Inflated with attach set to true, so the badge children become children of this view and
		// findViewById can reach them.
		ViewUtils.inflate(this, R.layout.view_badge_item, true);
		AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(ViewIds.tvLabel);
		// The accent attribute is always passed; the second attribute switches between background
		// and divider color depending on the theme.
		AttrColors.applyColorAttrs(appCompatTextView, R.attr.pb_accentColor_attr,
				DimensionUtils.isDarkTheme() ? R.attr.pb_backgroundColor_attr : R.attr.pb_dividerColor_attr,
				false);
	}

	public final void setColorText(int color) {
		int iconRes;
		// Dark colors get the multiple-card icon and other colors the single card. Either icon is
		// tinted below.
		if (ViewUtils.isDarkColor(color)) {
			iconRes = R.drawable.ic_credit_card_multiple;
		} else {
			iconRes = R.drawable.ic_credit_card;
		}
		((AppCompatImageView) findViewById(ViewIds.ivCard)).setImageResource(iconRes);
		// The tint runs after setImageResource, so getDrawable returns the icon just chosen.
		Drawable[] drawableArr = new Drawable[1];
		AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(ViewIds.ivCard);
		Drawable drawable = appCompatImageView.getDrawable();
		// mutate gives this view its own drawable state, so the tint does not carry over to other
		// uses of the same drawable resource.
		drawableArr[0] = drawable.mutate();
		DrawableTints.tint(color, drawableArr);
	}

	public final void setCountBadge(int count) {
		TextView textView = (AppCompatTextView) findViewById(ViewIds.tvLabel);
		// The count is written out as it is; 0 and negative values are shown, not hidden.
		textView.setText(String.valueOf(count));
	}

	// Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
	public ItemBadgeView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
			DefaultConstructorMarker marker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
	}
}

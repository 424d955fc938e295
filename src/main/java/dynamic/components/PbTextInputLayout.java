/*
 * Material TextInputLayout that builds and owns a MaskedEditText child, styles it from theme
 * attributes and from the XML attributes passed to the constructor, and manages the hint shown
 * inside it. setPlaceHolderOrRemove picks that hint from the stored label, placeholder, focus and
 * current text. The hint is always applied by posting to a main-looper Handler that is created
 * lazily. The error and normal states swap the hint text appearance and then run that hint choice
 * again. showValue sets text with hint animation briefly off and routes calls made off the main
 * thread through ViewHelper.
 */
package dynamic.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.media3.exoplayer.source.M;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

import dynamic.components.maskedEditText.MaskedEditText;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.ViewHelper;

import java.util.WeakHashMap;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class PbTextInputLayout extends TextInputLayout {

    /**
     * Created on first use by getMainLooperHandler and reused for every posted hint update.
     */
    private Handler handler;

    private MaskedEditText maskedEditText;

    private String label;

    private String placeholder;

    public PbTextInputLayout(Context context) {
        this(context, null);
    }

    public PbTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PbTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs from the two- and three-argument constructors; the one-argument constructor passes null
     * attrs, so every styled attribute read below falls back to its default.
     */
    private void init(Context context, AttributeSet attrs) {
        setId(R.id.dynamicTextInputLayout);
        // The same attrs go to the child, so XML attributes on this layout also reach the
        // MaskedEditText.
        maskedEditText = new MaskedEditText(context, attrs);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskedEditText.setLayoutParams(lp);
        maskedEditText.setId(R.id.dynamicEditText);
        maskedEditText.setTextSize(StyleUtils.TextSize.normal.getSizeInSp());
        addView(maskedEditText);
        setErrorTextAppearance(R.style.DynamicComponentsEditTextComponentLabelError);
        setLabelAndErrorViewTypeface();

        // label and placeholder are still null here, so this posts a null hint unless the child
        // already holds text.
        setPlaceHolderOrRemove();

        ColorStateList tintList = ColorStateList.valueOf(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_dividerColor_attr));
        ViewCompat.setBackgroundTintList(maskedEditText, tintList);

        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.EditTextComponentViewGeneric);
        // Without the attribute, the keyboard action defaults to IME_ACTION_NEXT.
        int imeOption = attributeArray.getInt(R.styleable.EditTextComponentViewGeneric_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
        maskedEditText.setImeOptions(imeOption);
        int backgroundId = attributeArray.getResourceId(R.styleable.EditTextComponentViewGeneric_editTextBackground, -1);
        if (backgroundId != -1) {
            maskedEditText.setBackground(AppCompatResources.getDrawable(getContext(), backgroundId));
        }
        // -1 marks an unset side; e.g. setting only editTextPaddingTop to 8px gives a top padding
        // of 8 while the other three sides keep the child's current padding.
        int paddingLeft = attributeArray.getDimensionPixelSize(R.styleable.EditTextComponentViewGeneric_editTextPaddingLeft, -1);
        int paddingTop = attributeArray.getDimensionPixelSize(R.styleable.EditTextComponentViewGeneric_editTextPaddingTop, -1);
        int paddingRight = attributeArray.getDimensionPixelSize(R.styleable.EditTextComponentViewGeneric_editTextPaddingRight, -1);
        int paddingBottom = attributeArray.getDimensionPixelSize(R.styleable.EditTextComponentViewGeneric_editTextPaddingBottom, -1);
        maskedEditText.setPadding(paddingLeft == -1 ? maskedEditText.getPaddingLeft() : paddingLeft,
                paddingTop == -1 ? maskedEditText.getPaddingTop() : paddingTop,
                paddingRight == -1 ? maskedEditText.getPaddingRight() : paddingRight,
                paddingBottom == -1 ? maskedEditText.getPaddingBottom() : paddingBottom);
        // Must come after every read from the array.
        attributeArray.recycle();
    }

    private void lambdaShowValue(String value) {
        showValueInner(value);
    }

    /**
     * Static entry point that reaches showValueInner without showValue's thread check, so it
     * touches the view on whatever thread calls it.
     */
    public static void reLaambdaShowValue(PbTextInputLayout pbTextInputLayout, String value) {
        pbTextInputLayout.lambdaShowValue(value);
    }

    public static MaskedEditText getMaskedEditTextFrom(PbTextInputLayout pbTextInputLayout) {
        return pbTextInputLayout.maskedEditText;
    }

    private void setLabelAndErrorViewTypeface() {
        setTypeface(null);
        setTypeface(StyleUtils.Font.regular.getTypeface(getContext()));
    }

    public void setLabelAndErrorViewTypeface(Typeface typeface) {
        setTypeface(null);
        setTypeface(typeface);
    }

    /**
     * Turning hint animation off around setText makes the label jump straight to its place for a
     * value set in code; turning it back on keeps the animation for typing.
     */
    private void showValueInner(String value) {
        setHintAnimationEnabled(false);
        maskedEditText.setText(value);
        setHintAnimationEnabled(true);
    }

    public void disableFocusable() {
        maskedEditText.setFocusable(false);
        maskedEditText.setFocusableInTouchMode(false);
    }

    public MaskedEditText getMaskedEditText() {
        return maskedEditText;
    }

    /**
     * Does nothing unless an error is currently enabled; otherwise it clears the error, restores
     * the normal hint appearance and chooses the placeholder again.
     */
    public void onNormalState() {
        if (!isErrorEnabled()) {
            return;
        }
        setErrorEnabled(false);
        setError(null);
        setHintTextAppearance(R.style.DynamicComponentsEditTextComponentLabelNormal);
        setPlaceHolderOrRemove();
    }

    public void setDisabled(boolean disabled) {
        ViewHelper.INSTANCE.setIsDisabled(maskedEditText, disabled);
        if (disabled) {
            maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_disabledTextColor_attr));
        } else {
            maskedEditText.setTextColor(ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryTextColor_attr));
        }
    }

    public void setLabel(String label) {
        this.label = label;
        setPlaceHolderOrRemove();
    }

    /**
     * When focused, the placeholder is posted after 150 ms whatever the label. When unfocused, it
     * shows only if no label is set, and nothing is posted if the field already has text, so the
     * current hint stays. E.g. label "Name" and placeholder "Jan", empty and unfocused, give a
     * null hint; on focus "Jan" appears.
     */
    public void setPlaceHolderOrRemove() {
        if (maskedEditText.hasFocus()) {
            setPlaceholderWithDelay(this.placeholder, 150);
            return;
        }
        String placeholder = TextUtils.isEmpty(label) ? this.placeholder : null;
        if (maskedEditText.getText() != null && !maskedEditText.getText().toString().isEmpty()) {
            return;
        }

        setPlaceholderWithDelay(placeholder, 0);
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        setPlaceHolderOrRemove();
    }

    /**
     * Always posts, even with delay 0, so the hint changes on a later main-loop pass and this can
     * be called from any thread.
     */
    public void setPlaceholderWithDelay(final String placeholder, long delay) {
        getMainLooperHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMaskedEditTextFrom(PbTextInputLayout.this).setHint(placeholder);
            }
        }, delay);
    }

    /**
     * Reverses disableFocusable; does nothing when the child is null or already focusable.
     */
    public void setViewFocusable() {
        if (maskedEditText != null && !maskedEditText.isFocusable()) {
            maskedEditText.setFocusable(true);
            maskedEditText.setFocusableInTouchMode(true);
        }
    }

    /**
     * Clearing and disabling first resets any earlier error before the error hint appearance, the
     * new message and the placeholder check are applied.
     */
    public void showError(String errorMessage) {
        setError(null);
        setErrorEnabled(false);
        setHintTextAppearance(R.style.DynamicComponentsEditTextComponentLabelError);
        setErrorEnabled(true);
        setError(errorMessage);
        setPlaceHolderOrRemove();
    }

    public void showValue(final String value) {
        // Off the main thread the work is handed to ViewHelper.runInUIThread; on the main thread
        // the value is set directly.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            ViewHelper.INSTANCE.runInUIThread(new M(26, this, value));
        } else {
            showValueInner(value);
        }
    }

    /**
     * Returns a new LinearLayout copy of lp set to MATCH_PARENT in both directions; lp itself is
     * not changed.
     */
    public ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams lp) {
        LinearLayout.LayoutParams resultLp = new LinearLayout.LayoutParams(lp);
        resultLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        resultLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Rebuilds an inset background with no left or right inset.
        if (maskedEditText.getBackground() instanceof InsetDrawable) {
            InsetDrawable insetDrawable = (InsetDrawable) maskedEditText.getBackground();
            final Drawable drawable = insetDrawable.getDrawable();
            Rect insets = new Rect();
            insetDrawable.getPadding(insets);

            Rect rect = new Rect();
            drawable.getPadding(rect);

            // InsetDrawable padding is its inset plus the inner drawable's padding, so subtracting
            // leaves the bare inset; e.g. a bottom of 12 with an inner padding of 4 gives 8. The
            // top uses insets.top, inner padding included.
            Rect padding = new Rect(insets.left - rect.left, insets.top - rect.top, insets.right - rect.right, insets.bottom - rect.bottom);
            maskedEditText.setBackground(new InsetDrawable(drawable, 0, insets.top, 0, padding.bottom));
        }
        return resultLp;
    }

    private Handler getMainLooperHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

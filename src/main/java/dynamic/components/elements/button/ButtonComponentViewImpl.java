/*
 * Builds a form button as a LinearLayout that holds one MaterialButton and, when asked, a progress
 * bar. Text, disabled flag and visibility come from XML attributes, a ButtonComponentViewState or
 * the fields themselves. applyViewState copies the state into the fields, rebuilds the inner
 * button, then sets colors, text and the disabled look in that order, because those steps act on
 * the new button. Clicks on the inner button go first to the stored listener, then to the
 * presenter. On API level 35 and later it also moves its bottom margin clear of window insets.
 */
package dynamic.components.elements.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.basecomponent.BaseComponentContract;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.button.MaterialButton;

import dynamic.components.R;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.utils.ViewHelper;

import java.util.Objects;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class ButtonComponentViewImpl extends LinearLayout implements ButtonComponentContract.View {

    /**
     * Also the fallback setSkin uses when it is given null.
     */
    private static final ButtonSkin DEFAULT_SKIN = ButtonSkin.primary;

    /**
     * Also the fallback setMode uses when it is given null.
     */
    private static final ButtonMode DEFAULT_MODE = ButtonMode.raised;

    /**
     * Replaced by each createButtonView, so a reference from getButton is stale after
     * applyViewState or setStateMode.
     */
    private MaterialButton button;

    private String value;

    private ButtonMode mode = DEFAULT_MODE;

    private ButtonSkin skin = DEFAULT_SKIN;

    private OnClickListener onClickListener;

    /**
     * The text color int from the last setButtonColors call; setIcon tints the icon with it.
     */
    private int textColor;

    private boolean disabled;

    /**
     * Read only from XML attributes; the other constructors leave it false, so they keep the inset
     * handling on API 35 and later.
     */
    private boolean turnOffInsetsSdk35;

    /**
     * Null until a constructor, setViewState or getViewState provides it; while null,
     * applyViewState uses the fields as they are.
     */
    private ButtonComponentViewState viewState;

    public ButtonComponentViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Parsing runs first so skin, mode, text and the insets flag are already in the fields;
        // viewState stays null, so applyViewState keeps them.
        createViewStateFromAttrs(attrs);
        applyViewState();
    }

    public ButtonComponentViewImpl(Context context) {
        super(context);
        // With no attributes or state the button is raised, primary, enabled and has null text.
        applyViewState();
    }

    /** A button of a form, built from the state the form gives. */
    public ButtonComponentViewImpl(Context context, ButtonComponentViewState viewState) {
        super(context);
        // Set before applyViewState so its value, disabled flag and visibility are applied; skin
        // and mode stay at their defaults because applyViewState does not read them from the
        // state.
        this.viewState = viewState;
        applyViewState();
    }

    private BaseComponentContract.Presenter presenter;
    private ProgressBar preloader;

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter componentPresenter) {
        // A null argument is ignored and the earlier presenter is kept.
        if (componentPresenter != null) presenter = componentPresenter;
    }

    @Override
    public BaseComponentContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void setViewState(ButtonComponentViewState viewState) {
        this.viewState = viewState;
        applyViewState();
    }

    @Override
    public void setStateVisibility(VisibilityMode visibilityMode) {
        // getViewState makes the state if none exists, so the mode is recorded before the view
        // changes.
        getViewState().setVisibility(visibilityMode);
        setVisibility(ComponentsUtils.getVisibilityState(visibilityMode));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMargin(StyleUtils.MarginsSize marginStart, StyleUtils.MarginsSize marginTop,
                          StyleUtils.MarginsSize marginEnd, StyleUtils.MarginsSize marginBottom) {
        // Start and end sizes are stored through the left and right setters, so the state carries
        // the same margins that are applied to the view.
        ButtonComponentViewState state = getViewState();
        state.setMarginLeft(marginStart);
        state.setMarginTop(marginTop);
        state.setMarginRight(marginEnd);
        state.setMarginBottom(marginBottom);
        ViewHelper.INSTANCE.setMargin(this, marginStart, marginTop, marginEnd, marginBottom);
    }

    @Override
    public void goneButton() {
        // Only the inner button is hidden; the wrapper and the progress bar keep their own
        // visibility.
        if (button != null) button.setVisibility(GONE);
    }

    @Override
    public void visibleButton() {
        if (button != null) button.setVisibility(VISIBLE);
    }

    /** A progress shown in the button's place while its action runs. */
    @Override
    public void visiblePreloader() {
        // Created on the first call and appended after the inner button; later calls only make the
        // same instance visible again.
        if (preloader == null) {
            preloader = new ProgressBar(getContext());
            addView(preloader);
        }
        preloader.setVisibility(VISIBLE);
    }

    @Override
    public void gonePreloader() {
        if (preloader != null) preloader.setVisibility(GONE);
    }

    private void createViewStateFromAttrs(@Nullable AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method once all values are read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonComponentViewImpl);
        value = typedArray.getString(R.styleable.ButtonComponentViewImpl_valueText);
        turnOffInsetsSdk35 = typedArray.getBoolean(R.styleable.ButtonComponentViewImpl_turnOffInsetsSdk35, false);
        // -1 means the attribute is absent, so the default skin or mode stays.
        int skinInt = typedArray.getInt(R.styleable.ButtonComponentViewImpl_skin, -1);
        int modeInt = typedArray.getInt(R.styleable.ButtonComponentViewImpl_mode, -1);

        if (skinInt != -1) {
            // An ordinal past the last constant makes valueOf return null, and setSkin then falls
            // back to primary; for example skin 99 gives primary.
            setSkin(ButtonSkin.valueOf(skinInt));
        }
        if (modeInt != -1) {
            setMode(ButtonMode.valueOf(modeInt));
        }
        typedArray.recycle();
    }

    public void applyViewState() {
        // Once a caller has taken the state object, its value, disabled flag and visibility win.
        if (viewState != null) {
            value = viewState.getValue();
            disabled = viewState.getDisabled();
            VisibilityMode visibility = viewState.getVisibility();
            // Any other value, null included, maps to VISIBLE.
            setVisibility(visibility == VisibilityMode.gone ? GONE : visibility == VisibilityMode.invisible ? INVISIBLE : VISIBLE);
        }
        // Must come before the colors and text, because setButtonColors dereferences button
        // without a null check.
        createButtonView(mode);
        setButtonColors();
        // Also writes the text back into viewState when one exists.
        setStateValue(value);
        setDisabled(disabled);

        // The listener is set again on every apply, replacing the one set before on this view.
        if (Build.VERSION.SDK_INT >= 35 && !turnOffInsetsSdk35) {
            setupWindowInsets();
        }
    }

    /**
     * The button's state for callers that edit it and then call applyViewState. It is made on
     * first use from what the button shows then.
     */
    public ButtonComponentViewState getViewState() {
        if (viewState == null) {
            // A value the caller sets on this state shows on the button at once.
            viewState = new ButtonComponentViewState() {
                @Override
                public void setValue(String text) {
                    super.setValue(text);
                    value = text;
                    if (button != null) button.setText(text);
                }
            };
            // Seeded from the fields; the overriding setValue also reassigns value and the button
            // text, here to the same string.
            viewState.setValue(value);
            viewState.setDisabled(disabled);
            viewState.setVisibility(getVisibility() == GONE ? VisibilityMode.gone : getVisibility() == INVISIBLE ? VisibilityMode.invisible : VisibilityMode.visible);
        }
        return viewState;
    }

    public Button getButton() {
        return button;
    }

    public boolean getDisabled() {
        return disabled;
    }

    private void notifyClickListener(View view) {
        // The listener receives this wrapper view, not the inner button that was clicked. The
        // presenter then runs the button's onClick actions (submit, send, link, redirect).
        if (onClickListener != null) onClickListener.onClick(this);
        if (presenter instanceof dynamic.components.properties.clickable.Clickable) {
            ((dynamic.components.properties.clickable.Clickable) presenter).onClick();
        }
    }

    private void createButtonView(ButtonMode mode) {
        // The old button is dropped, so the new one needs its listener, colors, text and disabled
        // look set again, which applyViewState and setStateMode do.
        removeView(button);

        MaterialButton newButton = ViewHelper.INSTANCE.createButton(getContext());

        if (mode == ButtonMode.flat) {
            Drawable background = ThemeUtilsPb.getDrawableByAttr(getContext(), android.R.attr.selectableItemBackground);
            // Throws NullPointerException if the theme gives no drawable for that attribute.
            Objects.requireNonNull(background);
            newButton.setBackgroundDrawable(background);
        }
        newButton.setOnClickListener((view -> notifyClickListener(view)));
        addView(newButton);
        button = newButton;
    }

    // Lifts the view above the keyboard, or else above the largest of the system bars,
    // navigation bar and gesture area, by its bottom margin.
    private static WindowInsetsCompat applyBottomInsetMargin(View view, WindowInsetsCompat insets) {
        Insets imeInsets = insets.getInsets(8);
        Insets systemBarsInsets = insets.getInsets(519);
        Insets navigationBarsInsets = insets.getInsets(2);
        Insets systemGesturesInsets = insets.getInsets(16);
        // Example: system bars 48, navigation bar 48 and gestures 60 give 60; if the keyboard
        // bottom is 300, that 300 replaces it.
        int bottom = Math.max(Math.max(systemBarsInsets.bottom, navigationBarsInsets.bottom), systemGesturesInsets.bottom);
        if (imeInsets.bottom > 0) {
            bottom = imeInsets.bottom;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With any other layout params the margin is left untouched.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginParams.bottomMargin = bottom;
            view.setLayoutParams(marginParams);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
    
    private void setButtonColors() {

        // Both start at the background attribute; each skin overwrites only one of them.
        int backgroundColor = R.attr.pb_backgroundColor_attr;
        int colorText = R.attr.pb_backgroundColor_attr;
        // A disabled button ignores the skin and uses the disabled and hint colors.
        if (disabled) {
            backgroundColor = R.attr.pb_disabledTextColor_attr;
            colorText = R.attr.pb_hintTextColor_attr;
        } else {
            // regular, regularError and regularPrimary change only the text color and keep the
            // plain background; the other skins change only the background.
            switch (skin) {
                case regular:
                    colorText = R.attr.pb_primaryTextColor_attr;
                    break;
                case primary:
                    backgroundColor = R.attr.pb_primaryColor_attr;
            break;
                case secondary:
                    backgroundColor = R.attr.pb_secondaryColor_attr;
                    break;
                case contrast:
                    backgroundColor = R.attr.pb_primaryTextColor_attr;
            break;
                case danger:
                    backgroundColor = R.attr.pb_errorColor_attr;
                    break;
                case regularError:
                    colorText = R.attr.pb_errorColor_attr;

                    break;

                case regularPrimary:
                    colorText = R.attr.pb_primaryColor_attr;
            break;
                case warning:
                    backgroundColor = R.attr.pb_warningColor_attr;
                    break;
                case accent:
                    backgroundColor = R.attr.pb_accent2Color_attr;
                    break;
            }
        }

        int backgroundColorInt = ThemeUtilsPb.getColorByAttr(getContext(), backgroundColor);
        int textColorInt = ThemeUtilsPb.getColorByAttr(getContext(), colorText);
        this.textColor = textColorInt;
        // Example, secondary skin: raised gives a secondary-colored background with
        // background-colored text; flat or outlined tints with the background-attribute color and
        // paints the text in the secondary color.
        switch (mode) {
            case raised:
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(backgroundColorInt));
                button.setTextColor(textColorInt);
                break;
            case flat:
            case outlined:
                ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(textColorInt));
                // Alpha 100 of 255 makes the ripple about 39% opaque.
                button.setRippleColor(ColorStateList.valueOf(backgroundColorInt).withAlpha(100));
                button.setTextColor(backgroundColorInt);
                break;
        }
    }

    public ButtonMode getStateMode() {
        return mode;
    }

    public ButtonSkin getStateSkin() {
        return skin;
    }

    public String getStateValue() {
        return value;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Turns off clipping on the parent so this view's drawing is not cut at the parent's
        // bounds or padding.
        if (parent instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) parent;
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
        }
    }

    public void setDisabled(boolean isDisabled) {
        disabled = isDisabled;
        // Keeps the state object in step so a later applyViewState does not undo the change.
        if (viewState != null) viewState.setDisabled(isDisabled);
        setButtonColors();
        ViewHelper.INSTANCE.setIsDisabled(button, isDisabled);
    }

    public void setIcon(Drawable icon) {
        // Set on the current inner button only, so a rebuild by applyViewState or setStateMode
        // drops the icon.
        button.setIcon(icon);
        button.setIconTint(ColorStateList.valueOf(textColor));
        button.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
    }

    public void setMode(ButtonMode newMode) {
        // Only stores the mode; it takes effect on the next rebuild in applyViewState.
        mode = newMode == null ? DEFAULT_MODE : newMode;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // Stored instead of passed to LinearLayout, so only clicks on the inner button reach it,
        // through notifyClickListener.
        onClickListener = listener;
    }

    public void setSkin(ButtonSkin newSkin) {
        skin = newSkin == null ? DEFAULT_SKIN : newSkin;
    }

    public void setStateMode(ButtonMode newMode) {
        // Rebuilds at once and restores the text and disabled look; with null, coloring is skipped
        // because setButtonColors switches on mode.
        mode = newMode;
        createButtonView(newMode);
        if (newMode != null) setButtonColors();
        button.setText(value);
        ViewHelper.INSTANCE.setIsDisabled(button, disabled);
    }

    public void setStateSkin(ButtonSkin newSkin) {
        // setSkin maps null to primary; the recolor follows straight away.
        setSkin(newSkin);
        setButtonColors();
    }

    public void setStateValue(String text) {
        value = text;
        // If the state came from getViewState, its overriding setValue sets the same text on the
        // button as well.
        if (viewState != null) viewState.setValue(text);
        if (button != null) {
            button.setText(text);
        }
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this, ButtonComponentViewImpl::applyBottomInsetMargin);
    }

    public enum ButtonMode {
        raised,
        flat,
        outlined;

        /**
         * Matches by declaration order, so XML integer values must follow the constant order; an
         * unknown number returns null.
         */
        public static ButtonMode valueOf(int position) {
            ButtonMode[] values = values();

            for (ButtonMode value : values) {
                if (value.ordinal() == position) {
                    return value;
                }
            }
            return null;
        }
    }

    public enum ButtonSkin {
        regular,
        primary,
        secondary,
        contrast,
        accent,
        danger,
        warning,
        regularPrimary,
        regularError;

        /**
         * Matches by declaration order, so reordering constants changes which XML value picks
         * which skin; an unknown number returns null.
         */
        public static ButtonSkin valueOf(int position) {
            ButtonSkin[] values = values();

            for (ButtonSkin value : values) {
                if (value.ordinal() == position) {
                    return value;
                }
            }
            return null;
        }
    }
}

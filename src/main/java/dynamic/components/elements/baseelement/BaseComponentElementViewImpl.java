/*
 * A container view that places an optional label before a subclass-built component view and an
 * optional error text after it. The label and error views are created lazily, only when text or a
 * non-gone visibility first needs them and the view state allows it. Each state setter writes the
 * view state first and then updates a child view if it exists, so applyViewState can rebuild the
 * children from state. showError shows the message and tints the label and the component
 * background with the error color, and onNormalState undoes this.
 */
package dynamic.components.elements.baseelement;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentViewImpl;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.properties.validateable.ValidateableHelper;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.LogUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;
import dynamic.components.utils.ViewHelper;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public abstract class BaseComponentElementViewImpl<T extends BaseComponentElementContract.Presenter<VS>, VS extends BaseComponentElementViewState>
        extends BaseComponentViewImpl<T, VS> implements BaseComponentElementContract.View<VS> {

    /**
     * Null until a non-null label or a non-gone visibility is set and the state allows creation;
     * inserted at index 0 so it comes before the component view.
     */
    private TextView tvLabel;

    /**
     * Null until the first showError when the state allows creation; it is appended after the
     * component view, so every error update checks it first.
     */
    private TextView tvError;

    /**
     * Built by the subclass in initViews and stretched with weight 1; its background is tinted on
     * error and cleared by onNormalState.
     */
    private View componentView;

    public BaseComponentElementViewImpl(Context context) {
        super(context);
    }

    public BaseComponentElementViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseComponentElementViewImpl(Context context, VS viewState) {
        super(context, viewState);
    }

    private void applyErrorViewStyleProperties(VS viewState) {
        setStateErrorFont(viewState.getErrorFont());
    }

    private void applyLabelStyleProperties(VS viewState) {
        setStateLabelFont(viewState.getLabelFont());
    }

    /**
     * A failure while looking up fonts or typefaces is logged and swallowed, so applyViewState
     * still completes.
     */
    private void applyStyleProperties(VS viewState) {
        if (viewState != null) {
            try {
                applyLabelStyleProperties(viewState);
                applyErrorViewStyleProperties(viewState);
            } catch (Exception e) {
                LogUtils.log(e);
            }
        }
    }

    private void createAndAddErrorView() {
        // Inflated with this view as parent only to get layout params; it is attached by the
        // addView below, which places it after all existing children.
        tvError = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basecomponent_error_text_view, this, false);
        tvError.setTextColor(StyleUtils.Color.errorColor.getResourseColor(getContext()));
        addView(tvError);
        // The stored error font is applied now because setStateErrorFont only wrote the state
        // while the view did not exist.
        applyErrorViewStyleProperties(getViewState());
    }

    private void createAndAddLabelView() {
        tvLabel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.basecomponent_lable_text_view, this, false);
        tvLabel.setPadding(getLabelLeftPadding(), 0, 0 ,0);
        tvLabel.setGravity(getViewState().getAlignment().getGravity());
        // Index 0 keeps the label ahead of the component view and any error view.
        addView(tvLabel, 0);
        applyLabelStyleProperties(getViewState());
    }

    /**
     * Creation happens at most once: this turns false once the view exists or when the state
     * disables it.
     */
    private boolean needCreateErrorView() {
        return tvError == null && getViewState().isNeedCreateErrorView();
    }

    private boolean needCreateLabelView() {
        return tvLabel == null && getViewState().isNeedCreateLabelView();
    }

    /**
     * An active label takes the theme's primary color and an inactive one its divider color;
     * without a label view nothing changes.
     */
    private void setLabelColor(boolean active) {
        if (tvLabel != null) {
            int color = active ? getActiveColor() : getInActiveColor();
            tvLabel.setTextColor(color);
        }
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        VS viewState = getViewState();
        // Visibility is applied before the text because it may create the label view, which then
        // receives the text. A null label keeps an uncreated label uncreated and hides a created
        // one without overwriting the state's label visibility.
        if (viewState.getLabel() == null) {
            if (tvLabel != null) tvLabel.setVisibility(View.GONE);
        } else {
            setStateLabelVisibility(viewState.getLabelVisibility());
        }
        setStateLabel(viewState.getLabel());
        // Fonts are applied last, after the label may have been created by the visibility or text
        // step.
        applyStyleProperties(viewState);
    }

    @Override
    protected void createViewStateFromAttrs(AttributeSet attrs) {
        // The superclass call runs first so that getViewState returns the state these attributes
        // are written into.
        super.createViewStateFromAttrs(attrs);
        VS viewState = getViewState();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseComponentElementViewImpl);

        viewState.setLabel(typedArray.getString(R.styleable.BaseComponentElementViewImpl_label));
        viewState.setErrorMsg(typedArray.getString(R.styleable.BaseComponentElementViewImpl_errorMsg));
        // A missing attribute gives -1; if getFontByStyleId returns null for it, getLabelFont
        // later falls back to the regular font.
        viewState.setLabelFont(StyleUtils.Font.getFontByStyleId(typedArray.getInt(R.styleable.BaseComponentElementViewImpl_labelFont, -1)));
        viewState.setErrorFont(StyleUtils.Font.getFontByStyleId(typedArray.getInt(R.styleable.BaseComponentElementViewImpl_errorFont, -1)));
        // The TypedArray is recycled once all values are read, since none are used afterwards.
        typedArray.recycle();
    }

    public int getActiveColor() {
        return ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_primaryColor_attr);
    }

    public int getInActiveColor() {
        return ThemeUtilsPb.getColorByAttr(getContext(), R.attr.pb_dividerColor_attr);
    }

    /**
     * Read once, when the label view is created; subclasses can override it to change the label's
     * left inset.
     */
    protected int getLabelLeftPadding() {
        return Tools.convertToPx(getContext(), 4);
    }

    public StyleUtils.Font getStateErrorFont() {
        return getViewState().getErrorFont();
    }

    public String getStateLabel() {
        return getViewState().getLabel();
    }

    public StyleUtils.Font getStateLabelFont() {
        return getViewState().getLabelFont();
    }

    public VisibilityMode getStateLabelVisibility() {
        return getViewState().getLabelVisibility();
    }

    protected int getStyleId() {
        return R.style.DinamicComponentsElementStyle;
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        // The component view is added after the superclass setup; the label, inserted at index 0
        // later, still ends up before it.
        addView(componentView = onCreateComponentView(attrs));

        ViewGroup.LayoutParams lp = componentView.getLayoutParams();
        ((LinearLayout.LayoutParams) lp).weight = 1;
        // Subclasses may return replacement params; null keeps the weighted params already set on
        // the view.
        lp = updateElementLayoutParams(lp);
        if (lp != null) {
            componentView.setLayoutParams(lp);
        }

        // Starts in the normal look: default label color, hidden error, no background tint.
        onNormalState();
    }

    @Override
    public void onNormalState() {

        if (tvLabel != null)
            tvLabel.setTextColor(StyleUtils.Color.labelTextColor.getResourseColor(getContext()));

        if (tvError != null)
            tvError.setVisibility(View.GONE);

        // Any exception while clearing the background filter is logged instead of propagated.
        try {
            if (componentView.getBackground() != null) {
                componentView.getBackground().setColorFilter(null);
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    public abstract View onCreateComponentView(AttributeSet attrs);

    /**
     * Hook for subclasses; returning null keeps the default weighted layout params.
     */
    protected ViewGroup.LayoutParams updateElementLayoutParams(ViewGroup.LayoutParams lp) {
        return null;
    }

    @Override
    public void requestComponentFocus() {
        ViewHelper.INSTANCE.requestFocus(getView());
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Activation also recolors the label: primary color when activated, divider color
        // otherwise.
        setLabelColor(activated);
    }

    public void setLabelAlignment() {
        if (tvLabel != null) {
            tvLabel.setGravity(getViewState().getAlignment().getGravity());
        }
    }

    @Override
    public void setStateErrorFont(StyleUtils.Font font) {
        getViewState().setErrorFont(font);
        if (tvError != null) {
            tvError.setTypeface(font.getTypeface(getContext()));
        }
    }

    /**
     * Hiding here uses INVISIBLE, so the label keeps its space, unlike the GONE that
     * applyViewState uses for a null label.
     */
    public void setStateLabel(boolean show) {
        if (tvLabel == null) return;

        if (show) {
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            tvLabel.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setStateLabelFont(StyleUtils.Font font) {
        getViewState().setLabelFont(font);
        if (tvLabel != null) {
            tvLabel.setTypeface(font.getTypeface(getContext()));
        }
    }

    @Override
    public void setStateLabelVisibility(VisibilityMode mode) {
        // The mode is stored first so a later applyViewState reproduces it even when no label view
        // exists yet.
        getViewState().setLabelVisibility(mode);
        // A gone mode never creates the label: without one nothing more happens, with one it is
        // hidden. Any other mode creates it if allowed; with needCreateLabelView false, tvLabel
        // stays null and only the state changes.
        if (tvLabel != null || mode != VisibilityMode.gone) {
            if (needCreateLabelView()) {
                createAndAddLabelView();
            }
            if (tvLabel != null) {
                tvLabel.setVisibility(ComponentsUtils.getVisibilityState(mode));
            }
        }
    }

    public void setStateLabel(String label) {
        getViewState().setLabel(label);
        // A null label never creates the view; with an existing view it clears the text, and a
        // non-null label creates the view first when allowed.
        if (tvLabel != null || label != null) {
            if (needCreateLabelView()) {
                createAndAddLabelView();
            }
            if (tvLabel != null) {
                tvLabel.setText(label);
            }
        }
    }

    public void showError(String errorText) {
        // The text actually shown is whatever ValidateableHelper returns for this context, state
        // and the given text.
        errorText = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(getContext(), getViewState(), errorText);

        if (needCreateErrorView()) {
            createAndAddErrorView();
        }

        // If error view creation is disabled, the whole error look is skipped: no message, no
        // tint, no label recolor.
        if (tvError != null) {

            tvError.setText(errorText);

            // Null or empty text hides the error view, yet the background and label below are
            // still tinted with the error color.
            if (!Tools.isNullOrEmpty(errorText)) {
                tvError.setVisibility(View.VISIBLE);
                // The error view is scrolled into view so a newly shown message is on screen.
                ViewHelper.scrollToView(tvError);
            } else {
                tvError.setVisibility(View.GONE);
            }

            try {
                // A component view without a background makes this call throw; the exception is
                // logged and the label recolor below still runs.
                componentView.getBackground().setColorFilter(StyleUtils.Color.errorColor.getResourseColor(getContext()), PorterDuff.Mode.SRC_IN);
            } catch (Exception e) {
                LogUtils.log(e);
            }

            if (tvLabel != null)
                tvLabel.setTextColor(StyleUtils.Color.errorColor.getResourseColor(getContext()));
        }
    }
}

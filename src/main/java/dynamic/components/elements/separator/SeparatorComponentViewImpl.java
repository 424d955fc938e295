/*
 * Draws a full-width horizontal line whose only visible content is its background colour, and
 * exposes it to the component framework as a BaseComponentContract.View. The colour comes from a
 * SeparatorComponentViewState, from XML attributes, or from the divider default. Each constructor
 * ends in applyViewState, so the background matches the colour field. The state object is created
 * lazily by getViewState. setStateVisibility and setMargin write into that state before changing
 * the view, so the state mirrors what is shown.
 */
package dynamic.components.elements.separator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import dynamic.components.R;
import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.ViewHelper;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.Tools;

public class SeparatorComponentViewImpl extends View implements BaseComponentContract.View<SeparatorComponentViewState> {

    public static final int SEPARATOR_HEIGHT = 1;
    private static final StyleUtils.Color DEFAULT_COLOR = StyleUtils.Color.dividerColor;
    private StyleUtils.Color color = DEFAULT_COLOR;

    public SeparatorComponentViewImpl(Context context) {
        super(context);
        initViews(null);
        applyViewState();
    }

    /** A separator of a form, coloured as the state the form gives says. */
    public SeparatorComponentViewImpl(Context context, SeparatorComponentViewState viewState) {
        super(context);
        this.viewState = viewState;
        initViews(null);
        // With a null state the colour keeps its DEFAULT_COLOR initializer; a null colour inside
        // the state also maps to the default.
        if (viewState != null) setColor(viewState.getColor());
        applyViewState();
    }

    private SeparatorComponentViewState viewState;
    private BaseComponentContract.Presenter presenter;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initComponentPresenter(BaseComponentContract.Presenter componentPresenter) {
        // A null argument is ignored, so an existing presenter cannot be cleared through this
        // method.
        if (componentPresenter != null) presenter = componentPresenter;
    }

    @Override
    public BaseComponentContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    public SeparatorComponentViewState getViewState() {
        // Views built without a state get one here on first use, seeded with the current colour so
        // the state and getColor agree.
        if (viewState == null) {
            viewState = new SeparatorComponentViewState();
            viewState.setColor(getColor());
        }
        return viewState;
    }

    @Override
    public void setViewState(SeparatorComponentViewState viewState) {
        this.viewState = viewState;
        if (viewState != null) setColor(viewState.getColor());
        applyViewState();
    }

    @Override
    public void setStateVisibility(VisibilityMode visibilityMode) {
        getViewState().setVisibility(visibilityMode);
        setVisibility(ComponentsUtils.getVisibilityState(visibilityMode));
    }

    @Override
    public void setMargin(StyleUtils.MarginsSize marginStart, StyleUtils.MarginsSize marginTop,
                          StyleUtils.MarginsSize marginEnd, StyleUtils.MarginsSize marginBottom) {
        SeparatorComponentViewState state = getViewState();
        state.setMarginLeft(marginStart);
        state.setMarginTop(marginTop);
        state.setMarginRight(marginEnd);
        state.setMarginBottom(marginBottom);
        // Start and end margins are stored through the state's left and right setters, then
        // ViewHelper applies all four to this view.
        ViewHelper.INSTANCE.setMargin(this, marginStart, marginTop, marginEnd, marginBottom);
    }

    public StyleUtils.Color getColor() {
        if (color == null) color = DEFAULT_COLOR;
        return color;
    }

    public void setColor(StyleUtils.Color color) {
        this.color = color != null ? color : DEFAULT_COLOR;
    }

    private void applyViewState() {
        // setColor alone does not repaint; this step pushes the colour to the background, which is
        // why it runs last in every constructor and in setViewState.
        setBackgroundColor(getColor().getResourseColor(getContext()));
    }

    private void initViews(AttributeSet attrs) {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Tools.convertToPx(getContext(), SEPARATOR_HEIGHT))
        );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with an EXACTLY spec of the converted
        // SEPARATOR_HEIGHT, so the line keeps that height whatever the layout asks; the width spec
        // passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Tools.convertToPx(getContext(), SEPARATOR_HEIGHT), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void createViewStateFromAttrs(AttributeSet attrs) {
        // The enum attribute falls back to -1 when absent; if getColorById gives null for it,
        // setColor uses DEFAULT_COLOR instead.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SeparatorComponentViewImpl);
        try {
            setColor(StyleUtils.Color.getColorById(
                    ta.getInt(R.styleable.SeparatorComponentViewImpl_dividerColorDc, -1))
            );
        } finally {
            ta.recycle();
        }
    }

    public SeparatorComponentViewImpl(Context context, AttributeSet attrs) {
        // The colour is read from XML first and no state is stored here, so getViewState later
        // builds one from that colour.
        super(context, attrs);
        createViewStateFromAttrs(attrs);
        initViews(attrs);
        applyViewState();
    }

}

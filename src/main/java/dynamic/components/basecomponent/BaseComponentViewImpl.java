/*
 * Base Android view for components: a vertical LinearLayout that owns a view state and a presenter
 * and pushes the state's visibility and margins onto itself. Each constructor runs the same order:
 * obtain the state, build child views, attach the default presenter, then apply the state. The
 * attribute-based constructor reads the visibility attribute into the state just before it is
 * applied. Both visibility setters write the state first, so the state and the real view agree,
 * and margins are applied once more on the first layout pass.
 */
package dynamic.components.basecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import dynamic.components.R;
import dynamic.components.utils.ComponentsUtils;
import dynamic.components.utils.StyleUtils;
import dynamic.components.utils.ViewHelper;

public abstract class BaseComponentViewImpl<P extends BaseComponentContract.Presenter, VS extends BaseComponentViewState>
        extends LinearLayout
        implements BaseComponentContract.View<VS> {

    VS viewState;
    private boolean needApplyProperty = true;
    private P componentPresenter;

    public BaseComponentViewImpl(Context context) {
        super(context);
        // The field is still null here, so getViewState creates it through the subclass's
        // createDefaultViewState.
        viewState = getViewState();
        initViews(null);
        initComponentPresenter(getDefaultPresenter());
        applyViewState();
    }

    public BaseComponentViewImpl(Context context, VS viewState) {
        super(context);
        this.viewState = viewState;
        initViews(null);
        initComponentPresenter(getDefaultPresenter());
        applyViewState();
    }

    public BaseComponentViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
        initComponentPresenter(getDefaultPresenter());
        // Attributes are read after the presenter is attached and before applyViewState, so a
        // visibility attribute is already in the state when it is applied.
        createViewStateFromAttrs(attrs);
        applyViewState();
    }

    protected abstract BaseComponentContract.Presenter getDefaultPresenter();

    protected abstract VS createDefaultViewState();

    public int getParentGravity(){
        return Gravity.TOP | Gravity.START;
    }
    protected void initViews(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(getParentGravity());
    }

    public void initComponentPresenter(BaseComponentContract.Presenter componentPresenter) {
        // A null presenter is ignored and any presenter already set is kept, whereas
        // setComponentPresenter stores null too.
        if (componentPresenter != null)
            this.componentPresenter = (P) componentPresenter;
    }

    public void setComponentPresenter(BaseComponentContract.Presenter componentPresenter) {
        this.componentPresenter = (P) componentPresenter;
    }

    @Override
    public P getPresenter() {
        return componentPresenter;
    }

    @Override
    public void setMargin(StyleUtils.MarginsSize marginStart,
                          StyleUtils.MarginsSize marginTop,
                          StyleUtils.MarginsSize marginEnd,
                          StyleUtils.MarginsSize marginBottom
    ) {
        VS viewState = getViewState();

        viewState.setMarginLeft(marginStart);
        viewState.setMarginTop(marginTop);
        viewState.setMarginRight(marginEnd);
        viewState.setMarginBottom(marginBottom);
        // The state is written before the view's margins so that applyMargin on first layout
        // re-applies the same values.
        ViewHelper.INSTANCE.setMargin(getView(), marginStart, marginTop, marginEnd, marginBottom);
    }

    protected void createViewStateFromAttrs(AttributeSet attrs) {
        viewState = getViewState();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BaseComponentViewImpl);
        // -1 stands for an absent attribute; the styleable ids 0, 1 and 2 map to gone, invisible
        // and visible through getByStyleableId.
        int visibility = a.getInt(dynamic.components.R.styleable.BaseComponentViewImpl_visibility, -1);

        if (visibility > -1) {
            VisibilityMode visibilityMode = VisibilityMode.getByStyleableId(visibility);
            this.viewState.setVisibility(visibilityMode);
        } else {
            // Without the attribute, a GONE or INVISIBLE value already on the view is copied into
            // the state, and VISIBLE keeps the state's own value.
            if (this.getVisibility() == GONE) {
                this.viewState.setVisibility(VisibilityMode.gone);
            } else if (this.getVisibility() == INVISIBLE) {
                this.viewState.setVisibility(VisibilityMode.invisible);
            }
            // if visibility attribute not set, do not change view state model
        }
        a.recycle();
    }

    public void applyViewState() {
        setStateVisibility(getViewState().getVisibility());
        applyMargin();
    }

    private void applyMargin() {
        VS viewState = getViewState();
        setMargin(viewState.getMarginLeft(), viewState.getMarginTop(), viewState.getMarginRight(), viewState.getMarginBottom());
    }

    @Override
    public void setStateVisibility(VisibilityMode visibilityMode) {
        this.viewState.setVisibility(visibilityMode);
        setVisibility(ComponentsUtils.getVisibilityState(visibilityMode));
    }

    public VisibilityMode getStateVisibility() {
        return this.viewState.getVisibility();
    }

    @Override
    public void setViewState(VS viewState) {
        this.viewState = viewState;
        applyViewState();
    }

    @NonNull
    @Override
    public VS getViewState() {
        if (viewState == null)
            viewState = createDefaultViewState();
        return viewState;
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: setVisibility(View.GONE) stores gone, then hands the state's mapped value to
        // the superclass; an unrecognised int is stored as visible.
        this.viewState.setVisibility(VisibilityMode.valueOf(visibility));
        super.setVisibility(ComponentsUtils.getVisibilityState(getViewState().getVisibility()));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The flag starts true and is cleared before the hook runs, so onFirstTimeViewLayout runs
        // once per view instance, on its first layout.
        if (needApplyProperty) {
            needApplyProperty = false;
            onFirstTimeViewLayout();
        }
    }

    @Override
    public android.view.View getView() {
        return this;
    }


    public void onNormalState() {
    }

    public void onFirstTimeViewLayout() {
        applyMargin();
    }

}

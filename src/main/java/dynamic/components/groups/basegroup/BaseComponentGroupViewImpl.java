package dynamic.components.groups.basegroup;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentViewImpl;

/**
 * View of a group: lays its children out in a flex box by the group's state. Subclasses with a
 * layout of their own give their container through getFlexContainer and addChildView(View).
 */
public abstract class BaseComponentGroupViewImpl<P extends BaseComponentContract.Presenter, VS extends BaseComponentGroupViewState>
        extends BaseComponentViewImpl<P, VS> implements BaseComponentGroupContract.View<VS> {

    private FlexboxLayout flexContainer;
    private List<BaseComponentContract.View> children;

    public BaseComponentGroupViewImpl(Context context) {
        super(context);
    }

    public BaseComponentGroupViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseComponentGroupViewImpl(Activity activity, VS viewState) {
        super(activity, viewState);
    }

    @Override
    protected BaseComponentContract.Presenter getDefaultPresenter() {
        return null;
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        super.initViews(attrs);
        initViews();
    }

    /** Builds the group's own views; the base puts its flex container in. */
    protected void initViews() {
        getFlexContainer();
    }

    @Override
    public FlexboxLayout getFlexContainer() {
        if (flexContainer == null) {
            flexContainer = new FlexboxLayout(getContext());
            flexContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(flexContainer);
        }
        return flexContainer;
    }

    @Override
    public void addChildView(android.view.View view) {
        getFlexContainer().addView(view);
    }

    @Override
    public void addChildView(BaseComponentContract.View childView) {
        if (childView == null || childView.getView() == null) return;
        addChildView(childView.getView());
        childView.setFlexBoxParams();
        getChildren().add(childView);
        GroupHelper.updateMargin(getContext(), getChildren(), getDirection());
    }

    @Override
    public List<BaseComponentContract.View> getChildren() {
        if (children == null) children = new ArrayList<>();
        return children;
    }

    @Override
    public DirectionType getDirection() {
        return getViewState().getDirection();
    }

    @Override
    public void applyViewState() {
        super.applyViewState();
        FlexboxLayout container = getFlexContainer();
        if (container == null) return;
        VS viewState = getViewState();
        container.setFlexDirection(viewState.getDirection().getFlexDirection());
        container.setFlexWrap(viewState.isWrap() ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        container.setJustifyContent(viewState.getJustifyContent().getFlexValue());
        container.setAlignItems(viewState.getAlignItems().getFlexValue());
        container.setAlignContent(viewState.getAlignContent().getFlexValue());
    }
}

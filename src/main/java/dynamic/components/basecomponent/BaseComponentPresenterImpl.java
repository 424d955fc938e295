package dynamic.components.basecomponent;

import android.content.Intent;

/**
 * Base presenter whose lifecycle callbacks do nothing, so subclasses override only the ones they
 * need.
 */
public abstract class BaseComponentPresenterImpl<V extends BaseComponentContract.View<PM>, PM extends BaseComponentViewState> implements BaseComponentContract.Presenter<PM> {

    private V componentView;

    public BaseComponentPresenterImpl(V componentView) {
        this.componentView = componentView;
    }

    /**
     * For presenters that are also handed the view's state: the view was built with that state
     * and keeps it, and getPresenterModel reads it from there.
     */
    public BaseComponentPresenterImpl(V componentView, PM viewState) {
        this(componentView);
    }

    @Override
    public V getComponentView() {
        return componentView;
    }

    @Override
    public PM getPresenterModel() {
        // No separate model is kept. This reads the view's own state, so a view must be set first.
        return getComponentView().getViewState();
    }

    @Override
    public void setComponentView(BaseComponentContract.View componentView) {
        // The cast to V is unchecked. A view of another type is not rejected here, only later
        // where it is used as V.
        this.componentView = (V) componentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {
    }
}

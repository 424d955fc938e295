/*
 * Presenter base for label-and-error elements; it adds no behaviour of its own and passes the
 * view, and optionally an existing view state, straight to the base presenter.
 */
package dynamic.components.elements.baseelement;

import dynamic.components.basecomponent.BaseComponentPresenterImpl;

public abstract class BaseComponentElementPresenterImpl<V extends BaseComponentElementContract.View<PM>, PM extends BaseComponentElementViewState> extends BaseComponentPresenterImpl<V, PM> implements BaseComponentElementContract.Presenter<PM> {

    public BaseComponentElementPresenterImpl(V view) {
        super(view);
    }

    /** See BaseComponentPresenterImpl(V, PM): the state stays with the view. */
    public BaseComponentElementPresenterImpl(V view, PM viewState) {
        super(view, viewState);
    }
}

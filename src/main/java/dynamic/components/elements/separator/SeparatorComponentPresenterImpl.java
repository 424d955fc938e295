/*
 * Presenter for the separator element that adds no behaviour of its own; its constructor hands the
 * separator view to the base component presenter.
 */
package dynamic.components.elements.separator;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.BaseComponentPresenterImpl;

public class SeparatorComponentPresenterImpl
    extends BaseComponentPresenterImpl<BaseComponentContract.View<SeparatorComponentViewState>, SeparatorComponentViewState> {

    public SeparatorComponentPresenterImpl(SeparatorComponentViewImpl view) {
        super(view);
    }
}

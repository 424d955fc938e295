/*
 * Wraps a single checkbox inside a clickable div, so that tapping anywhere on the item toggles it.
 * As children are attached, the presenter remembers the most recent child that is a checkbox
 * presenter. That child's value becomes the item's value, and a click on the item flips it. With
 * no checkbox child, the item reads as unchecked and clicks do nothing.
 */
package dynamic.components.groups.checkboxItem;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.elements.checkbox.CheckBoxContract;
import dynamic.components.groups.div.DivComponentPresenterImpl;
import dynamic.components.groups.form.FormComponentContract;
import dynamic.components.groups.form.SceneLifecycleListener;
import dynamic.components.properties.clickable.Redirector;
import dynamic.components.transport.component.Transport;

public class CheckBoxItemComponentPresenter extends DivComponentPresenterImpl<CheckBoxItemContract.View, CheckBoxItemViewState> implements CheckBoxItemContract.Presenter {
    private CheckBoxContract.Presenter checkBoxPresenter;

    public CheckBoxItemComponentPresenter(CheckBoxItemContract.View componentView, CheckBoxItemViewState presenterModel, FormComponentContract.Presenter formPresenter, Transport transport, Redirector redirector, SceneLifecycleListener sceneLifecycleListener) {
        super(componentView, presenterModel, formPresenter, transport, redirector, sceneLifecycleListener);
    }

    @Override
    public void addChildrenPresenter(BaseComponentContract.Presenter childrenPresenter) {
        super.addChildrenPresenter(childrenPresenter);

        // If several checkbox children are added, the last one wins; every child is still
        // registered through the super call before this check.
        if (childrenPresenter instanceof CheckBoxContract.Presenter)
            checkBoxPresenter = (CheckBoxContract.Presenter) childrenPresenter;
    }

    @Override
    public boolean getValue() {
        return checkBoxPresenter != null && checkBoxPresenter.getValue();
    }

    @Override
    public void onClick() {
        if (checkBoxPresenter == null)
            return;

        boolean value = checkBoxPresenter.getValue();
        checkBoxPresenter.setValue(!value);
    }
}

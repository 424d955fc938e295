/*
 * Validates a group of checkboxes by counting how many children are checked and comparing the
 * count with the minimum and maximum from the view state. The outcome drives the view: it either
 * clears the error or shows the min and/or max error. The same boolean is returned to the caller.
 */
package dynamic.components.groups.checkboxgroup;

import dynamic.components.basecomponent.BaseComponentContract;
import dynamic.components.basecomponent.VisibilityMode;
import dynamic.components.elements.checkbox.CheckBoxContract;
import dynamic.components.groups.checkboxItem.CheckBoxItemContract;
import dynamic.components.groups.basegroup.BaseComponentGroupPresenterImpl;

public class CheckBoxGroupPresenter extends BaseComponentGroupPresenterImpl<CheckBoxGroupContract.View, CheckBoxGroupViewState> implements CheckBoxGroupContract.Presenter {
    public CheckBoxGroupPresenter(CheckBoxGroupContract.View componentView, CheckBoxGroupViewState presenterModel) {
        super(componentView, presenterModel);
    }

    @Override
    public boolean needValidateField() {
        // Groups whose visibility is gone are left out of validation; invisible groups are still
        // checked.
        return getPresenterModel().getVisibility() != VisibilityMode.gone;
    }

    @Override
    public boolean validate() {
        int selectedItemsCount = 0;

        // Only children that are checkboxes or checkbox items count towards the total.
        for (BaseComponentContract.Presenter presenter : getChildrenPresenters()) {
            if (presenter instanceof CheckBoxContract.Presenter) {
                boolean value = ((CheckBoxContract.Presenter) presenter).getValue();
                if (value)
                    selectedItemsCount++;
            } else if (presenter instanceof CheckBoxItemContract.Presenter
                    && ((CheckBoxItemContract.Presenter) presenter).getValue()) {
                selectedItemsCount++;
            }
        }

        CheckBoxGroupViewState viewState = getPresenterModel();

        // Worked example: min 1, max 2 and three checked children give isMinOk true and isMaxOk
        // false, so only the max error is shown. With the defaults of min 0 and max
        // Integer.MAX_VALUE, any count passes.
        boolean isMinOk = selectedItemsCount >= viewState.getMin();
        boolean isMaxOk = selectedItemsCount <= viewState.getMax();

        boolean isOK = isMinOk && isMaxOk;

        if (isOK)
            getComponentView().onNormalState();
        else {
            if (!isMinOk)
                getComponentView().showMinError(viewState.getMin());

            // Both errors are requested in one pass only when min exceeds max; the max message is
            // shown last and replaces the min message in the single error text.
            if (!isMaxOk)
                getComponentView().showMaxError(viewState.getMax());

        }

        return isOK;
    }
}

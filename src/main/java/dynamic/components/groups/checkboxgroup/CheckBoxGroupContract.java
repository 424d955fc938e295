/*
 * Defines the checkbox group's presenter and view contracts. The presenter can be validated, and
 * the view has separate calls for showing a too-few or too-many selection error and for returning
 * to the normal state without an error.
 */
package dynamic.components.groups.checkboxgroup;

import dynamic.components.groups.basegroup.BaseComponentGroupContract;
import dynamic.components.properties.validateable.ValidatablePresenter;
import dynamic.components.properties.validateable.ValidateableView;

public interface CheckBoxGroupContract {
    interface Model {
    }

    interface Presenter extends BaseComponentGroupContract.Presenter<CheckBoxGroupViewState>, ValidatablePresenter {
    }

    interface View extends BaseComponentGroupContract.View<CheckBoxGroupViewState>, ValidateableView {
        void showMinError(int min);

        void showMaxError(int max);

        void onNormalState();

    }
}

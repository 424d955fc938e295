/*
 * Static helpers shared by validatable components. They choose an error message, decide whether a
 * field must be validated at all, and turn a validation result into either a normal display or an
 * error display on the view.
 */
package dynamic.components.properties.validateable;

import android.content.Context;
import android.view.View;

import dynamic.components.R;
import dynamic.components.elements.baseelement.BaseComponentElementContract;
import dynamic.components.elements.baseelement.BaseComponentElementViewState;
import dynamic.components.utils.Tools;

public class ValidateableHelper {

    /**
     * A null or empty message is replaced; for example "" yields the model's error text or,
     * failing that, the dc_incorrect_field_value_error_text string.
     */
    public static String checkAndGetValidationErrorMsgIfEmpty(Context context, HasErrorMsg model, String message) {
        return (Tools.isNullOrEmpty(message)) ? getValidationErrorMsg(context, model, null) : message;
    }

    /**
     * The model's own error text wins over the passed message; the resource string is used only
     * when both are null.
     */
    public static String getValidationErrorMsg(Context context, HasErrorMsg model, String message) {
        if (model.getErrorMsg() != null) {
            message = model.getErrorMsg();
        }
        if (message == null) {
            message = context.getString(R.string.dc_incorrect_field_value_error_text);
        }
        return message;
    }

    /**
     * Only required fields whose Android view is currently VISIBLE are validated; a wrong model
     * type, a missing component view or a missing Android view each mean no validation.
     */
    public static boolean needValidateField(BaseComponentElementContract.Presenter presenter) {

        if (!(presenter.getPresenterModel() instanceof BaseComponentElementViewState)) {
            return false;
        }

        if (presenter.getComponentView() == null) {
            return false;
        }

        if (presenter.getComponentView().getView() == null) {
            return false;
        }

        return ((BaseComponentElementViewState) presenter.getPresenterModel()).isRequired()
                && (presenter.getComponentView().getView().getVisibility() == View.VISIBLE);
    }


    /**
     * A field that needs no validation counts as passing. On a pass, a
     * BaseComponentElementContract.View returns to normal state; on a failure showError is called
     * with null.
     */
    public static boolean onValidate(boolean validationResult, ValidatablePresenter presenter, ValidateableView componentView) {

        // Optional or hidden fields are forced to pass, so they never reach showError.
        if (!presenter.needValidateField()) {
            validationResult = true;
        }

        if (validationResult) {
            if (componentView instanceof BaseComponentElementContract.View) ((BaseComponentElementContract.View) componentView).onNormalState();
        } else {
            componentView.showError(null);
            return validationResult;
        }

        return validationResult;
    }
}

/*
 * Confirmation step with no behavior of its own. It shows the layout found from its type, plus the
 * base class's alternate buttons and error toast, and it adds no validator rules and no submit
 * handler.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CsDefaultDialog extends CsBaseDialog {

    public CsDefaultDialog(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);

    }

    /**
     * Nothing to wire; the inflated layout is shown as it is.
     */
    @Override
    public void onCreateView(View layoutView) {

    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

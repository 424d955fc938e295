/*
 * Initial confirmation step with no view logic of its own. The second constructor starts a flow
 * without server JSON, so it uses type init, a null dialogObject, and false for isNewConfirm.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CsDialog_init extends CsBaseDialog {
    /**
     * Assigned only after the super constructor returns, so it is still null while onCreateView
     * runs.
     */
    HashMap<String, String> extraParams;

    public CsDialog_init(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);
    }

    public CsDialog_init(BaseFragment fragment, InputValidator validator, ConfirmOperations csOperation, String paymentId, HashMap<String, String> extraParams) {
        // A null dialogObject means the base class adds no alternate buttons and shows no error
        // toast.
        super(fragment, ConfirmServiceType.init, validator, null, csOperation, paymentId, false);
        this.extraParams = extraParams;
    }

    @Override
    public void onCreateView(View layoutView) {
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

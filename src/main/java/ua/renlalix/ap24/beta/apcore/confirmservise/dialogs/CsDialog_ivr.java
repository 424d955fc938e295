/*
 * Shows the phone number from the step's opt object. There is no submit handler and there are no
 * validator rules.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CsDialog_ivr extends CsBaseDialog {

    public CsDialog_ivr(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);

    }

    @Override
    public void onCreateView(View layoutView) {
        TextView phone = (TextView) layoutView.findViewById(ViewIds.phoneIvrText);
        // opt must be present; a missing phone key shows an empty text.
        phone.setText(dialogObject.optJSONObject("opt").optString("phone"));

    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

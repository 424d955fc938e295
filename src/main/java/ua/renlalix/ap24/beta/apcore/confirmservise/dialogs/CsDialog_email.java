/*
 * Shows the email address from the step's opt object and nothing else. There is no submit handler
 * and there are no validator rules.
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

public class CsDialog_email extends CsBaseDialog {

    public CsDialog_email(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);

    }

    @Override
    public void onCreateView(View layoutView) {
        TextView email = (TextView) layoutView.findViewById(ViewIds.tvEmail);
        // opt must be present; a missing email key shows an empty text.
        email.setText(dialogObject.optJSONObject("opt").optString("email"));
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

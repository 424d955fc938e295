/*
 * Yes/no step. "Yes" goes through the base submit flow with a SubmitModel holding only the step
 * type, and "No" acts as a back press, so no request is sent.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CsDialog_areyouhere extends CsBaseSubmitDialog {

    public CsDialog_areyouhere(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);
    }

    @Override
    public SubmitModel getSubmitModel(SubmitModel submitModel) {
        // No value is added; the server receives just the step type.
        return submitModel;
    }

    @Override
    public void onCreateView(View layoutView) {
        layoutView.findViewById(ViewIds.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves through the activity's back handling instead of answering the server.
                fragment.getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

/*
 * Step that asks for a three-digit code. The field is found in the hook, bound to a validator
 * rule, and its text becomes the SubmitModel value when the base submit button is pressed.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class CsDialog_call3digits extends CsBaseSubmitDialog {
    /**
     * Assigned during the super constructor, in onCreateView, so later validation and submit can
     * use it.
     */
    EditText edit3digits;

    public CsDialog_call3digits(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);
    }

    @Override
    public SubmitModel getSubmitModel(SubmitModel submitModel) {
        // Sends the raw entered text; the validator has already run before this is called.
        submitModel.setValue(edit3digits.getText().toString());
        return submitModel;
    }

    @Override
    public void onCreateView(View layoutView) {
        edit3digits = (EditText) layoutView.findViewById(ViewIds.edit3digits);
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {
        // Passes 3 as both numeric bounds of the rule, with the cs_last3dig string as its label.
        validator.addRule(edit3digits, fragment.getActivity().getResources()
                .getString(StringIds.cs_last3dig), "", 3, 3, true);
    }
}

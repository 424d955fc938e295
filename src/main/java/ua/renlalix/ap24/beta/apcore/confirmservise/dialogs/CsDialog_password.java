/*
 * Password step. The typed password is submitted through the base yes/submit button after a 1-20
 * length rule passes. Each onResume while the fragment is visible also starts fingerprint
 * authentication. On success, that password goes through the same sendReguest path, so any
 * pre-submit action still runs.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.fingerprint.FingerprintAuth;
import ua.renlalix.ap24.beta.apcore.fingerprint.AuthCallback;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.views.PasswordVisibilityListener;

public class CsDialog_password extends CsBaseSubmitDialog implements AuthCallback {
    /**
     * Assigned in the hook during the super constructor; both submit paths and the fingerprint
     * prompt use it.
     */
    private EditText editPass;

    public CsDialog_password(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);
    }

    private void showFingerprintAuthIfFragmentIsVisible() {
        // Skipped when the fragment is missing or not visible.
        if (fragment == null || !fragment.isVisible()) return;
        FingerprintAuth.authenticate(fragment.getActivity(), editPass, this);
    }

    @Override
    public SubmitModel getSubmitModel(SubmitModel submitModel) {
        submitModel.setValue(editPass.getText().toString());
        return submitModel;
    }

    @Override
    public void onCreateView(View layoutView) {
        editPass = (EditText) layoutView.findViewById(ViewIds.editPass);
        CheckBox checkPass = (CheckBox) layoutView.findViewById(ViewIds.checkPass);
        // The checkbox toggles whether the password is shown.
        checkPass.setOnCheckedChangeListener(new PasswordVisibilityListener(editPass));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the fingerprint prompt returns each time the screen comes back.
        showFingerprintAuthIfFragmentIsVisible();
    }

    @Override
    public void onSuccessAuth(String password, String token) {
        // A fresh model built from the fingerprint password; it skips the validator check and
        // getSubmitModel.
        final SubmitModel payConfirmRequest = new SubmitModel(type);
        payConfirmRequest.setValue(password);
        sendReguest(payConfirmRequest);
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {
        // Passes 1 and 20 as the bounds of the password rule.
        validator.addRule(editPass, fragment.getString(StringIds.common__Pass_privat_24), "", 1, 20, false);
    }


}

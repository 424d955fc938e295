/*
 * Shows a call-the-bank confirmation: it sets the toolbar title and wires two cards to open the
 * phone dialer, one with the local bank number and one with the international number. It extends
 * the base dialog, not the submit dialog, and overrides no submit model method.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

/**
 * Dialog that lets the user call the bank to confirm the operation.
 *
 * */
public class CsDialog_voice extends CsBaseDialog {

    private static final String BANK_PHONE = "5550";
    private static final String INTER_BANK_PHONE = "+15555550100";

    public CsDialog_voice(BaseFragment fragment, ConfirmServiceType confirmServiceType, StringUtils validator, JSONObject dialogObject,
                          ConfirmOperations confirmOperations, String paymentId, Boolean canBackButton) {
        super(fragment, confirmServiceType, validator, dialogObject, confirmOperations, paymentId, canBackButton);
    }

    /**
     * Open device's dialer with the given number.
     */
    private void openPhone(String numberFor) {
        // Skips dialing when the fragment has no activity, e.g. after it is detached.
        if (fragment.getActivity() != null) {
            PhoneUtils.dialNumber(fragment.getActivity(), numberFor);
        }
    }

    @Override
    public void onCreateView(View view) {
        fragment.getToolbar().setTitle(StringRes.confirm_service_call_2_bank_title);
        // Each card passes its own fixed number; the click does nothing else.
        view.findViewById(ViewIds.cvbank).setOnClickListener(v -> openPhone(BANK_PHONE));
        view.findViewById(ViewIds.cvInterBank).setOnClickListener(v -> openPhone(INTER_BANK_PHONE));
    }

    /**
     * Adds no rules, so this dialog gives the validator nothing to check.
     */
    @Override
    
    public void updateDialogValidator(InputValidator validator) {

    }
}

/*
 * Captcha step confirmed by SMS from the device instead of a server request. The text shows the
 * captcha and the short number taken from opt, and the submit button opens an SMS with the captcha
 * as its body. It extends CsBaseDialog directly, so it adds no validator rules and no confirm
 * request.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringIds;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.utils.PhoneUtils;

public class CsDialog_captcha extends CsBaseDialog {

    public CsDialog_captcha(BaseFragment fragment, ConfirmServiceType type, InputValidator validator, JSONObject dialogObject, ConfirmOperations csOperation, String paymentId, Boolean isNewConfirm) {
        super(fragment, type, validator, dialogObject, csOperation, paymentId, isNewConfirm);

    }

    @Override
    public void onCreateView(View layoutView) {
        // Runs inside the super constructor; dialogObject must contain an opt object, and a
        // missing key reads as an empty string.
        final String phone = dialogObject.optJSONObject("opt").optString("short_number");
        final String body = dialogObject.optJSONObject("opt").optString("captcha");
        TextView tvSmsInfo = (TextView) layoutView.findViewById(ViewIds.tvSmsInfo);
        // The format string receives the captcha body first and then the phone number.
        tvSmsInfo.setText(fragment.getActivity().getString(StringIds.cs_captcha_info, body, phone));
        layoutView.findViewById(ViewIds.btnCSSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the captcha to the short number; the server is not called from here.
                PhoneUtils.sendSms(fragment.getActivity(), body, phone);
            }
        });
    }

    @Override
    public void updateDialogValidator(InputValidator validator) {

    }
}

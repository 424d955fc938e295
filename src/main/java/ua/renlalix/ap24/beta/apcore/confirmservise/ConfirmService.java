package ua.renlalix.ap24.beta.apcore.confirmservise;

import android.content.Context;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsBaseDialog;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDefaultDialog;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_areyouhere;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_call3digits;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_captcha;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_email;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_init;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_ivr;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_password;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_pin;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_selfie;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_sms;
import ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.CsDialog_voice;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.ui.BaseFragment;

/**
 * The confirmation of a payment: the states the server reports and the step shown for each way
 * of confirming it asks for.
 */
public final class ConfirmService {

    /** The state of a confirmation, by the server's "result". */
    public enum ConfirmStatus {
        init, processing, accept, faccept, decline, error;

        /** The state of the name; processing for an unknown one. */
        public static ConfirmStatus asStatus(String name) {
            for (ConfirmStatus status : values()) {
                if (status.name().equalsIgnoreCase(name)) return status;
            }
            return processing;
        }
    }

    private ConfirmService() {
    }

    /** The step for the type, with its settings from the server's dialog object. */
    public static CsBaseDialog createDialog(BaseFragment fragment, ConfirmServiceType type, StringUtils validator, JSONObject dialog,
                                            ConfirmOperations operations, String paymentId, boolean isNewConfirm) {
        switch (type) {
            case init:
                return new CsDialog_init(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case sms:
            case anothersms:
                return new CsDialog_sms(fragment, ConfirmServiceType.sms, validator, dialog, operations, paymentId, isNewConfirm);
            case areyouhere:
                return new CsDialog_areyouhere(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case call3digits:
                return new CsDialog_call3digits(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case captcha:
                return new CsDialog_captcha(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case email:
                return new CsDialog_email(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case ivr:
                return new CsDialog_ivr(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case password:
                return new CsDialog_password(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case pin:
                return new CsDialog_pin(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case selfie:
                return new CsDialog_selfie(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            case voice:
                return new CsDialog_voice(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
            default:
                return new CsDefaultDialog(fragment, type, validator, dialog, operations, paymentId, isNewConfirm);
        }
    }

    public static String getErrorMessage(Context context, String code) {
        return ConfirmErrorMessages.getErrorMessage(context, code);
    }
}

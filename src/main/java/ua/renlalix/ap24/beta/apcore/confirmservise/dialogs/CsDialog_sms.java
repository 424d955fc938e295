/*
 * Runs an SMS code confirmation: the user types or receives a one-time code, and that code becomes
 * the submitted value. The constructor subscribes to the bus for OtpReceivedEvent and onDestroy
 * unsubscribes; each event writes the code into the OTP view on the UI thread. Entering the last
 * digit triggers the dialog's submit button. If opt gives a non-empty alternate phone number, that
 * number is shown and the model type becomes anothersms; otherwise the app's own number is shown.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs;

import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.apcore.InputValidator;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.confirmservise.listeners.ConfirmOperations;
import ua.renlalix.ap24.beta.apcore.confirmservise.models.SubmitModel;
import ua.renlalix.ap24.beta.apcore.confirmservise.types.ConfirmServiceType;
import ua.renlalix.ap24.beta.apcore.events.OtpReceivedEvent;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.components.OtpViewComponent;

/**
 * Dialog of CS which uses sms protocol to authorize user.
 * fill parrams and call call-back when actionComplete.
 *
 * */
public class CsDialog_sms extends CsBaseSubmitDialog implements Bus.Subscriber {

    private OtpViewComponent otpView;
    /**
     * True only when opt supplied a non-empty alternate number; it switches the submit type in
     * getSubmitModel.
     */
    private boolean another_sms = false;


    public CsDialog_sms(BaseFragment fragment, ConfirmServiceType confirmServiceType, StringUtils validator, JSONObject dialogObject,
                        ConfirmOperations confirmOperations, String paymentId, Boolean canBackButton) {
        super(fragment, confirmServiceType, validator, dialogObject, confirmOperations, paymentId, canBackButton);
        Bus.getInstance().register(this, OtpReceivedEvent.class.getSimpleName());
    }

    /**
     * Clicks the submit button if the dialog container has one, so completing the code submits
     * without a tap.
     */
    private void perfomClicked() {
        View submitBtnView = llDialogContainer.findViewById(ViewIds.btnCSSubmit);
        if (submitBtnView != null) {
            submitBtnView.performClick();
        }
    }

    private void setOtp(String code) {
        otpView.setTex(code);
    }

    /**
     * Set data to submit.
     *
     * @param model to fill
     * @return filled model
     */
    @Override
    public SubmitModel getSubmitModel(SubmitModel model) {
        model.setValue(otpView.getText());
        if (another_sms) {
            model.setType(ConfirmServiceType.anothersms);
        }
        return model;
    }

    @Override
    public void onCreateView(View view) {
        otpView = (OtpViewComponent) view.findViewById(ViewIds.smsOtp);
        String another_phone_number = null;
        try {
            // optString gives an empty string for a missing key; the flag set next is undone below
            // when the number turns out empty.
            another_phone_number = ((JSONObject)dialogObject.get("opt")).optString("another_phone_number");
            another_sms = true;
            // An otpLength of up to 4 gives char size 1, and a longer one gives 2. For example,
            // "6" gives 2. A missing opt lands in the catch and keeps the defaults; a missing
            // otpLength keeps the default size, after the alternate number has been read.
            if (Integer.valueOf(((JSONObject)dialogObject.get("opt")).getString("otpLength")) <= 4) {
                otpView.setFiedlCharSize(1);
            } else {
                otpView.setFiedlCharSize(2);
            }
        } catch (JSONException e) {
            // missing params: keep the defaults
        }
        otpView.setLastDigitalCallBack(new OtpViewComponent.OnLastDigitListener() {
            @Override
            public void lastDigitCallBack() {
                perfomClicked();
            }
        });
        TextView phoneNumber = (TextView) view.findViewById(ViewIds.sendPhoneNumber);
        // Falls back to the app's own number and the plain sms type when no alternate number was
        // given.
        if(another_phone_number == null || another_phone_number.isEmpty()){
            another_phone_number = Navigator.getPhoneNumber();
            another_sms = false;
        }
        // Appends the number on a new line after the label text already in the view.
        phoneNumber.setText(phoneNumber.getText() + "\n" + another_phone_number);
    }

    @Override
    public void onDestroy() {
        Bus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(Bus.BusEvent evt) {
        // Skipped when the fragment has no activity; runOnUiThread keeps the view update on the UI
        // thread whatever thread the event arrives on.
        if (evt instanceof OtpReceivedEvent && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setOtp(((OtpReceivedEvent) evt).getOtp());

                }
            });
        }
    }

    /**
     * Update validation, populate validator logic.
     */
    @Override
    public void updateDialogValidator(InputValidator validator) {
        validator.addRule(new StringUtils.Validator(validator, otpView, null) {
            @Override
            public boolean onValidate() {
                // Checks the first four fields whatever otpLength was, e.g. an empty third field
                // shows the fill-in message and fails.
                for(int i = 0; i < 4; i++){
                    if (otpView.getField(i).getText().toString().isEmpty()) {
                        showMess(view, fragment.getString(StringRes.fill_in_this_field) + " " + fragment.getString(StringRes.pass_from_sms));
                        return false;
                    }
                }
                return true;
            }
        });
    }
}

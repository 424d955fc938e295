/*
 * Shows a confirmation screen for a payment whose id, amount, fee and description arrive as
 * fragment arguments, and commits that payment with a password. onCreateView works out the
 * displayed amount as amount minus fee. It also wires the password field, the card spinner and a
 * details section that starts hidden. A password reaches sendReq by one of two paths: the next
 * button after the validator passes, or a successful fingerprint callback. sendReq posts the
 * payment id, selected card id and password, and moves to StatusPayFragment when the JSON response
 * status is "ok".
 */
package ua.renlalix.ap24.beta.fragments.bplan;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AnimationType;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.api.RequestOperation;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.apcore.fingerprint.AuthCallback;
import ua.renlalix.ap24.beta.apcore.fingerprint.FingerprintAuth;
import ua.renlalix.ap24.beta.fragments.bplan.requests.BplanCommitPaymentAR;
import ua.renlalix.ap24.beta.utils.CurrencyUtils;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.views.PasswordVisibilityListener;

public class ConfirmPaymentFragment extends BaseFragment implements AuthCallback {

    EditText etPass;
    private Spinner cardFromSpinner;

    /**
     * Kept as a field because sendReq, which can run later from the fingerprint callback, needs it
     * after onCreateView has returned.
     */
    private String paymentId;


	@Override
	protected View onCreateView(final LayoutInflater inflater, final ViewGroup container) {

        paymentId = getArguments().getString("paymentId");
        String amount = getArguments().getString("amt");
        String fee = getArguments().getString("commiss");
        String description = getArguments().getString("desc");

        try {
            // The shown amount is amt minus commiss, for example "105.50" minus "5.50" gives
            // 100.0. If either argument is null or not a number, the catch below leaves amount as
            // the raw "amt" text.
            double dAmount = Double.parseDouble(amount) - Double.parseDouble(fee);


            // English symbols with a '.' separator keep the output dotted whatever the device
            // locale. The "#.##" pattern keeps at most two fraction digits and drops trailing
            // zeros, so 100.0 shows as "100" and 99.5 as "99.5".
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat("#.##",decimalFormatSymbols);
            BigDecimal bd = BigDecimal.valueOf(dAmount);
            amount = df.format(bd);


        }catch (Exception e){
            e.printStackTrace();
        }







		final View view = inflater.inflate(R.layout.fragment_confirm_bplan, container, false);
		this.cardFromSpinner = view.findViewById(R.id.fragment_confirm_bplan_sp_card);
        TextView tvAmount = view.findViewById(R.id.fragment_confirm_bplan_tv_amt);
		this.etPass = view.findViewById(R.id.fragment_confirm_bplan_et_pass);
        final ButtonNextView btnNext = view.findViewById(R.id.fragment_confirm_bplan_btn_next);

        final CheckBox checkPass = (CheckBox) view.findViewById(R.id.checkPass);
        checkPass.setOnCheckedChangeListener(new PasswordVisibilityListener(etPass));
        // The keyboard Done action goes through the next button's click handler, so validation
        // still runs. Other actions return false so the default handling applies.
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnNext.performClick();
                    return true;
                }

                return false;
            }
        });

		// Registers the password field so that validator.validate() in the next-button handler
		// checks it before any request is sent.
		validator.addField(etPass, AppHelper.getString(R.string.common_pass),
				"", 1,20, false);

        tvAmount.setText(amount);

        ((TextView) view.findViewById(R.id.fragment_confirm_bplan_tv_amt)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoBlack));
        ((EditText) view.findViewById(R.id.fragment_confirm_bplan_et_pass)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        ((TextView) view.findViewById(R.id.tvFee)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        ((TextView) view.findViewById(R.id.tvDescription)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        ((TextView) view.findViewById(R.id.tvDescription)).setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));

        this.cardFromSpinner.setAdapter(CurrencyUtils.createCardAdapter(getActivity(), null, true, false, null, null, null, null, true));
        CurrencyUtils.setupSelection(this.cardFromSpinner, CurrencyUtils.cardListener);


        TextView tvFee = (TextView) view.findViewById(R.id.tvFee);
        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);

        final ButtonNextView buttonMore = (ButtonNextView) view.findViewById(R.id.buttonMore);
        final LinearLayout llMore = view.findViewById(R.id.llMore);

        // Reveals the fee and description section and removes the button, so it can be pressed
        // only once.
        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llMore.setVisibility(View.VISIBLE);
                buttonMore.setVisibility(View.GONE);
            }
        });


        try {
            // The fee text is shown with the bplan_ccy string appended after a space.
            tvFee.setText(fee + " " + fragmentEnvironment.getString(R.string.bplan_ccy));
            tvDescription.setText(description);
        }catch (Exception e){
            e.printStackTrace();
        }



		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validator.validate()) {
					String pass = etPass.getText().toString();
					sendReq(pass);
				}
			}
		});

		// Fingerprint authentication gets the password field and this fragment as callback. On
		// success, onSuccessAuth sends the password it receives straight to sendReq, without the
		// validator check.
		FingerprintAuth.authenticate(getActivity(), this.etPass, this);
		return view;

	}


    @Override public void onSuccessAuth(final String pass, String token) {
		sendReq(pass);
	}


    public void sendReq(String pass) {

        // The card id is read from whatever the spinner has selected at the moment of sending,
        // with "" passed as the default argument.
        final String card = CurrencyUtils.getCardId(fragmentEnvironment, this.cardFromSpinner.getSelectedItem(), "");
        BplanCommitPaymentAR bplanCommitPaymentAR = new BplanCommitPaymentAR(paymentId, card, pass);
        RequestOperation operation = new RequestOperation(bplanCommitPaymentAR) {

            @Override
            public boolean getPost() {
                // Makes the operation a POST request.
                return true;
            }

            @Override
            public void onPostOperation(ApiRequest[] request, boolean cancelled) {
                // The result comes from the first request's responce field and is parsed as JSON.
                // Only an "st" value of "ok" navigates. Any other status, or a JSONException,
                // leaves the user on this screen with only a stack trace printed.
                String resp = request[0].responce;
                try {
                    JSONObject js = new JSONObject(resp);
                    if ("ok".equals(js.getString("st"))) {

                        // The same arguments bundle is passed on, so the status screen receives
                        // the payment id, amount, fee and description unchanged.
                        AppHelper.showFragment(getActivity(), StatusPayFragment.class, getArguments(), false, AnimationType.slide, true);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        ApiRequestTask task = new ApiRequestTask(operation, fragmentEnvironment);
        task.start(true);
    }



	@Override
	protected void setTitle(final TextView tvPageTitle) {
        // The page title comes from the bplan_confirm_payment string resource through
        // fragmentEnvironment.
        tvPageTitle.setText(fragmentEnvironment.getString(R.string.bplan_confirm_payment));
	}

}

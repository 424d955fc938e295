/*
 * Confirms payment of an invoice with a password or a CVV. onCreate parses the JSON result extra
 * into fields, then replaces the amount, currency and invoice id with their own intent extras. It
 * shows the amount and a fixed description, and reveals only the input that the parsed confirm
 * value asks for, registering that input with the form helper. The Cancel and Next listeners
 * receive this activity. showDialog and dismissDialog manage tagged dialog fragments for the
 * progress helpers.
 */
package ua.renlalix.ap24.apcore.invoices;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.apcore.FormHelper;
import ua.renlalix.ap24.apcore.ProgressDialogFragment;
import ua.renlalix.ap24.utils.AppLog;
import ua.renlalix.ap24.utils.ThemeHelper;

public class InvoicePassActivity extends SherlockFragmentActivity {

	EditText passEdit;
	EditText cvvEdit;

	FormHelper formHelper;

	public static final String RESULT_EXTRA = "result_in_intent";

	String invoiceId;
	private String to;
	private String desc;
	private String amount;
	private String ccy;
	String confirm;
	private String fee;
	String card;
	private LinearLayout passLayout;
	private CheckBox checkPassword;

	final void showProgressDialog() {
		try {
			ProgressDialogFragment dialog = new ProgressDialogFragment();
			showDialog(dialog, "core_progress_dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void hideProgressDialog() {
		dismissDialog("core_progress_dialog");
	}

	/**
	 * Missing optional keys read as empty strings. confirm uses getString, so a missing confirm
	 * key throws: confirm, amt and desc are then left unset after the catch.
	 */
	private void parseInvoice(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			invoiceId = jsonObject.optString("id");
			ccy = jsonObject.optString("ccy");
			fee = jsonObject.optString("fee");
			card = jsonObject.optString("card");
			to = jsonObject.optString("to");
			confirm = jsonObject.getString("confirm");
			amount = jsonObject.optString("amt");
			desc = jsonObject.optString("desc");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void showDialog(DialogFragment dialogFragment, String tag) {
		AppLog.log("~~~ showing dialog:" + tag);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// The dialog is shown only when no fragment has this tag yet, and a repeat call is just
		// logged. Running pending transactions right after show makes the fragment findable by tag
		// for the next call.
		if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
			dialogFragment.show(trans, tag);
			getSupportFragmentManager().executePendingTransactions();
		} else
			AppLog.log("Dialog trying to show twice: " + tag);
	}

	public void dismissDialog(String tag) {
		AppLog.log("~~~ removing dialog:" + tag);
		Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);

		if (frag != null) {
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			// The tagged fragment must be a SherlockDialogFragment, or the cast fails.
			SherlockDialogFragment dialogFragment = (SherlockDialogFragment) frag;
			dialogFragment.dismissAllowingStateLoss();

			trans.remove(frag);
			trans.commit();
			getSupportFragmentManager().executePendingTransactions();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.setup(this);
		// The form helper is created and enabled before any field is added to it.
		formHelper = new FormHelper(this);
		formHelper.setEnabled(true);
		setContentView(R.layout.ap24_invoice_confirm);

		Intent intent = getIntent();

		parseInvoice(intent.getStringExtra(RESULT_EXTRA));

		// These extras overwrite the amount, currency and id read from the JSON, so the screen
		// shows the intent values.
		amount = intent.getStringExtra("amount");
		ccy = intent.getStringExtra("ccy");
		invoiceId = intent.getStringExtra("invoice_id");
		Log.v("Debug", invoiceId);

        TextView descView = (TextView) findViewById(R.id.textDesc);

        TextView amountView = (TextView) findViewById(R.id.summVal);
        amountView.setText(amount + " " + ccy);

        descView.setText("Оплата выставленного счета.");

        passLayout = (LinearLayout) findViewById(R.id.editPassLayout);

        passEdit = (EditText) findViewById(R.id.editPass);
        cvvEdit = (EditText) findViewById(R.id.editCvv);
        checkPassword =(CheckBox)findViewById(R.id.editCheckPassword);

        // The password block and its show-password check box listener are set up only when confirm
        // is "pass".
        if ("pass".equals(confirm)){
            passLayout.setVisibility(View.VISIBLE);
            passEdit.setText("");
            formHelper.addField(passEdit, getString(R.string.core_password), "", 1, 20, false);
            checkPassword.setOnCheckedChangeListener(new CheckPasswordListener(this));
        }

        // With any other confirm value, neither input is made visible or registered here.
        if ("cvv".equals(confirm)) {
            cvvEdit.setVisibility(View.VISIBLE);
            cvvEdit.setText("");
            formHelper.addField(cvvEdit, "CVV", "", 3, 3, false);
        }

		findViewById(R.id.cancelButton).setOnClickListener(new CancelListener(this));
		findViewById(R.id.nextButton).setOnClickListener(new NextListener(this));
	}

}

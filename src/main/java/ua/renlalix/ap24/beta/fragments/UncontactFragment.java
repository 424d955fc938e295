/*
 * Lets the user scan a code and acts on the scanned text by its prefix, and shows the user's phone
 * number along with a QR image of it. startScan opens the barcode capture screen for a result.
 * onActivityResult reads the "SCAN_RESULT" extra. It asks for confirmation first for "meet_" codes
 * and passes everything else to handleScanResult. Known service codes reach runInputTask, which
 * sends them to the server through ApiRequestTask. The scan helpers are static and take the
 * activity or fragment as arguments, so they use no fragment state.
 */
package ua.renlalix.ap24.beta.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.evvato.App;
import mobi.evvato.tool.Tool;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.api.ApiRequestTask;
import ua.renlalix.ap24.beta.apcore.requests.InputRequest;
import ua.renlalix.ap24.beta.utils.ChartDataUtils;

public class UncontactFragment extends BaseFragment {
    /**
     * Only the positive button sends the request. The negative button has a null listener, so it
     * just closes the dialog and nothing is sent.
     */
    public static void showConfirmDialog(Activity activity, final String code) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(AppHelper.getString(R.string.do_you_really_want_to_confirm_the_input_to_the_meeting));
        dialog.setPositiveButton(AppHelper.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                runInputTask(activity, code);
            }
        });
        dialog.setNegativeButton(AppHelper.getString(R.string.text_empty), null);
        dialog.create().show();

    }

    /**
     * startActivityForResult is called on the fragment, so the result comes back to that
     * fragment's onActivityResult. Request code 1 is never checked there. Any exception while
     * building or launching the intent is printed and swallowed, and the user sees nothing.
     */
    public static void startScan(Fragment f, Activity activity) {
        try {
            Intent intent = new Intent(activity, CaptureActivity.class);
            intent.setAction("com.google.zxing.client.android.SCAN");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("SCAN_FORMATS", "");
            intent.putExtra("message", AppHelper.getString(R.string.scan));
            intent.putExtra("locale", "ru");
            // 300 dp is converted for the current screen density and used for both width and
            // height, which gives a square frame. At density 2.0 this is 600 px.
            int px = (int) Tool.convertDpToPixel(300, activity);
            intent.putExtra("SCAN_WIDTH", px);
            intent.putExtra("SCAN_HEIGHT", px);
            // Putting "locale" again replaces the "ru" set above with the saved preference, which
            // itself defaults to "ru" when unset.
            intent.putExtra("locale", PreferenceManager.getDefaultSharedPreferences(App.getContext()).getString("locale", "ru"));
            f.startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The prefixes are checked in order: service codes, then "chart_P24", then a leading "+" taken
     * as a phone number. Anything else shows the code89 message. result must be non-null because
     * startsWith is called on it directly.
     */
    public static void handleScanResult(FragmentActivity activity, String result) {
        if (result.startsWith("ap24") || result.startsWith("TSO") || result.startsWith("rew_") || result.startsWith("lp") || result.startsWith("promin_") || result.startsWith("bpk-postamat") || result.startsWith("p24yur_") || result.startsWith("ATM_")) {
            runInputTask(activity, result);
        } else if (result.startsWith("chart_P24")) {
            showQrDialog(activity, result, ChartDataUtils.extractData(result));
        } else if (result.startsWith("+")) {
            // Opens the system screen for adding a contact, with the scanned number filled in. If
            // no app handles the intent, the exception is printed and ignored.
            Intent addContact = new Intent(Intent.ACTION_INSERT);
            addContact.setType(ContactsContract.Contacts.CONTENT_TYPE);

            addContact.putExtra(ContactsContract.Intents.Insert.PHONE, result);
            try {
                activity.startActivity(addContact);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            AppHelper.showMessage(activity, activity.getString(R.string.code89));
    }

    private static void showQrDialog(final FragmentActivity activity, final String result, final String data) {
        // The listener gets both the data extracted from the chart code and the raw scanned text.
        // The dialog is shown under the tag "dialog_uncontact_qr".
        AppHelper.showDialog(activity, new QrDialogListener(data, result, activity), "dialog_uncontact_qr");
    }

    /**
     * Each call builds a fresh request and callback. The scanned code travels in the InputTask
     * callback, not in the request.
     */
    protected static void runInputTask(Activity activity, String result) {
        InputRequest request = new InputRequest();
        InputTask callback = new InputTask(request, activity, result);
        ApiRequestTask task = new ApiRequestTask(callback, activity);
        task.send();
    }

    @Override
    protected boolean customOnBackPressed() {
        // Always returns false, so this screen does no back handling of its own.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is handled, so a cancelled scan does nothing.
        if (resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("SCAN_RESULT");
            if (result.startsWith("meet_"))
                showConfirmDialog((Activity) getActivity(), result);
            else
                handleScanResult(getActivity(), result);
        }
    }

    @Override
    protected void setTitle(TextView title) {

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_uncontact, container, false);

        ((TextView) view.findViewById(R.id.textPhone)).setText(AppHelper.getPhoneNumber());

        view.findViewById(R.id.buttonScan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan(UncontactFragment.this, getActivity());
            }
        });
        ImageView qr = (ImageView) view.findViewById(R.id.ivQr);
        DisplayMetrics displaymetrics = new android.util.DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The requested image size is fixed at 400 by 400 and goes into the chs parameter as
        // "400x400".
        int qr_h = 400;
        int qr_w = 400;

        String url = null;
        try {
            // The phone number is encoded with the platform's default charset. The "|" in "L|0" is
            // escaped as %7C under UTF-8.
            url = String.format("https://chart.googleapis.com/chart?cht=qr&chs=%sx%s&chl=%s&chld=%s", qr_w, qr_h, URLEncoder.encode(AppHelper.getPhoneNumber()), URLEncoder.encode("L|0", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            App.logException(e);
        }
        // url stays null only when the UTF-8 encoding throws, and then no image is loaded.
        if (!Tool.isEmptyString(url)) {
            Tool.loadImage(getActivity(), url, null, qr, 0, 0);
        }

        return view;
    }
}

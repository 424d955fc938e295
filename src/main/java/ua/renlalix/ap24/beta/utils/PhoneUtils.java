/*
 * Static helpers for phone numbers, contacts, account e-mails, SMS and network state. pickContact
 * starts a picker with request code 1, and getPhoneFromResult reads the chosen number from that
 * result and passes it through normalizePhone. fillAccountEmail and setupEmailAutoComplete both
 * ask the fragment's permission controller for GET_ACCOUNTS and read account names only inside the
 * granted callback. insertContactFromJson parses a JSON model and opens the contact-insert screen
 * only when its phone passes the model's pattern.
 */
package ua.renlalix.ap24.beta.utils;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Patterns;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import lib.base.permissions.PermissionListener;
import lib.base.permissions.PermissionRequest;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.ui.BaseFragment;

public class PhoneUtils extends AppContext {
    private static final String LOG_TAG = PhoneUtils.class.getSimpleName();

    /**
     * Returns null for a non-OK result, for any request code other than 1, or when no number is
     * found. A non-empty phone extra wins; otherwise the number comes from the data1 column of the
     * first row at the returned URI.
     */
    public static String getPhoneFromResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        String contactName = null;
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // 1 is the request code used by pickContact
        if (requestCode == 1) {
            if (data.getExtras() != null) {
                contactName = data.getExtras().getString("phone");
            }
            if (contactName == null || contactName.length() == 0) {
                Uri uri = data.getData();
                if (uri != null) {
                    Cursor cursor = null;
                    try {
                        cursor = activity.getContentResolver().query(uri, new String[]{"data1"}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            contactName = cursor.getString(cursor.getColumnIndex("data1"));
                        }
                    } catch (Exception e) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        Toast.makeText(activity, StringRes.unable_to_get_a_list_of_contacts_perhaps_you_have_a_nonstandard_contacts_application, Toast.LENGTH_LONG).show();
                        return null;
                    } catch (Throwable th) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (contactName == null || contactName.length() == 0) {
                            Toast.makeText(activity, StringRes.unable_to_get_a_list_of_contacts_perhaps_you_have_a_nonstandard_contacts_application, Toast.LENGTH_LONG).show();
                            throw th;
                        } else {
                            return normalizePhone(contactName);
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contactName == null || contactName.length() == 0) {
                        Toast.makeText(activity, StringRes.unable_to_get_a_list_of_contacts_perhaps_you_have_a_nonstandard_contacts_application, Toast.LENGTH_LONG).show();
                        return null;
                    }
                    return normalizePhone(contactName);
                }
                return null;
            }
            // Reached only when the phone extra was non-empty.
            return normalizePhone(contactName);
        }
        return null;
    }

    /** The device's id (its Android id). */
    public static String getDeviceId(Context context) {
        return ua.renlalix.core.utils.DeviceUtils.getDeviceId(context);
    }

    /**
     * Spaces are removed and local forms gain the 380 prefix: 067 123 45 67 becomes +380671234567,
     * and 80671234567 and 380671234567 give the same result. Any other input only has its
     * non-digits stripped and one + put in front, so an empty string yields +.
     */
    public static String normalizePhone(String phone) {
        if (phone != null && !phone.isEmpty()) {
            phone = phone.replace(" ", "");
            if (phone.startsWith("0")) {
                phone = String.format("+38%s", new Object[]{phone});
            } else if (phone.startsWith("80")) {
                phone = String.format("+3%s", new Object[]{phone});
            } else if (phone.startsWith("380")) {
                phone = String.format("+%s", new Object[]{phone});
            }
        }
        return "+" + phone.replaceAll("[^0-9]+", "");
    }

    /**
     * The callback writes into a one-element array. Because its length is always one, the method
     * returns result[0], which is null unless onGranted ran before requestPermission returned.
     */
    public static String fillAccountEmail(final BaseFragment fragment, final TextView view) {
        final String[] result = new String[1];
        fragment.getPermissionController().requestPermission(new PermissionListener() {
            @Override
            public boolean onDenied() {
                return false;
            }

            @Override
            public void onGranted() {
                Account[] accounts = AccountManager.get(fragment.getActivity()).getAccounts();
                Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                Account[] accountList = accounts;
                int accountCount = accountList.length;
                // Each account name that looks like an e-mail overwrites the text, so the last
                // match stays shown. The view must be an EditText.
                for (int index = 0; index < accountCount; index++) {
                    Account account = accountList[index];
                    if (emailPattern.matcher(account.name).matches()) {
                        result[0] = account.name;
                        if (view != null) {
                            ((EditText) view).setText(result[0]);
                        }
                    }
                }
            }
        }, new PermissionRequest(Manifest.permission.GET_ACCOUNTS, fragment.getString(StringRes.perm_phoneutils_get_accounts)));
        return result.length != 0 ? result[0] : "";
    }

    public static void dialNumber(Activity activity, String phone) {
        // ACTION_VIEW on a tel: URI opens a dialer with the number filled in rather than placing
        // the call. startActivity throws ActivityNotFoundException when no app handles it.
        Intent dialIntent = new Intent(Intent.ACTION_VIEW);
        dialIntent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(dialIntent);
    }

    public static void insertContactFromJson(Activity activity, String responseJson) {
        insertContact(activity, JsonMapper.getInstance().fromJson(responseJson, ContactPhoneNumberModel.class));
    }

    private static void insertContact(Activity activity, ContactPhoneNumberModel contactPhoneNumberModel) {
        // Does nothing unless the phone matches the model's pattern. The e-mail extra is added
        // only when present, and any result comes back with request code 434.
        if (!contactPhoneNumberModel.isValidNumber()) {
            return;
        }
        String phone = contactPhoneNumberModel.getPhone();
        String email = contactPhoneNumberModel.getEmail();
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.dir/contact");
        intent.putExtra("phone", phone);
        if (email != null) {
            intent.putExtra("email", email);
        }
        activity.startActivityForResult(intent, 434);
    }

    /**
     * Uses request code 1, the only code getPhoneFromResult accepts. setType clears the contacts
     * URI given to the constructor, so the phone item type alone selects the picker.
     */
    public static void pickContact(BaseFragment fragment) {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        pickContact.setType("vnd.android.cursor.dir/phone_v2");
        fragment.startActivityForResult(pickContact, 1);
    }

    public static void setupEmailAutoComplete(final BaseFragment fragment, final AppCompatAutoCompleteTextView view) {
        // Clears old suggestions before asking for permission, so nothing stale shows while the
        // request is pending or after a denial.
        view.setAdapter(null);
        fragment.getPermissionController().requestPermission(new PermissionListener() {
            @Override
            public boolean onDenied() {
                KeyboardUtils.hideKeyboard(fragment.getActivity());
                return false;
            }

            @Override
            public void onGranted() {
                // The fragment may have no activity by the time permission is granted, and then
                // nothing is shown.
                if (fragment.getActivity() != null) {
                    Activity context = fragment.getActivity();
                    Account[] accounts = AccountManager.get(fragment.getActivity()).getAccounts();
                    // The set drops duplicate addresses, so the dropdown follows the HashSet's
                    // order.
                    Set<String> emailSet = new HashSet<>();
                    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                    Account[] accountList = accounts;
                    int accountCount = accountList.length;
                    for (int index = 0; index < accountCount; index++) {
                        Account account = accountList[index];
                        if (emailPattern.matcher(account.name).matches()) {
                            emailSet.add(account.name);
                        }
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter(context, LayoutRes.simple_dropdown_item_1line, ViewIds.name, new ArrayList(emailSet));
                    view.setAdapter(adapter);
                    view.showDropDown();
                }
            }
        }, new PermissionRequest(Manifest.permission.GET_ACCOUNTS, fragment.getString(StringRes.perm_phoneutils_get_accounts)));
    }

    /**
     * Tries the messaging app's compose screen first. If that throws, it retries with an smsto:
     * URI carrying the encoded number. If that also throws, it shows the sms_fail message and logs
     * the first error's message.
     */
    public static void sendSms(Activity activity, String text, String phone) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", phone);
        sendIntent.putExtra("sms_body", text);
        try {
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            try {
                Intent sendIntent2 = new Intent(Intent.ACTION_SENDTO);
                sendIntent2.setData(Uri.parse("smsto:" + Uri.encode(phone)));
                sendIntent2.putExtra("sms_body", text);
                activity.startActivity(sendIntent2);
            } catch (Exception ex) {
                Navigator.showMessage((Context) activity, activity.getString(StringRes.sms_fail));
                DebugLog.log(LOG_TAG, e.getMessage());
            }
        }
    }

    public static boolean isNetworkConnected(Context context) {
        try {
            // Uses the application context, and the context argument is never read. No active
            // network, or any exception, gives false.
            NetworkInfo ni = ((ConnectivityManager) AppContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (ni != null) {
                return ni.isConnected();
            }
            return false;
        } catch (Exception ex) {
            DebugLog.log(LOG_TAG, ex.getMessage());
            return false;
        }
    }

    /**
     * Target of the JSON parsed in insertContactFromJson.
     */
    private class ContactPhoneNumberModel {
        private String email;
        private String phone;

        public ContactPhoneNumberModel(String phone, String email) {
            this.phone = phone;
            this.email = email;
        }

        public String getEmail() {
            return this.email;
        }

        public String getPhone() {
            return this.phone;
        }

        public boolean isValidNumber() {
            // The phone needs a leading + followed by 8 to 17 non-space characters, the last of
            // which is a digit. +380671234567 passes; a number without the + fails.
            return new Regex("^\\+\\S(?:[0-9]?)\\S{6,14}[0-9]$").matches(phone);
        }
    }
}

/*
 * Shows the phone-entry screen for an unauthenticated user and starts the auth SDK login from it.
 * onCreateView wires the phone field, a terms checkbox with a clickable terms link and shortcut
 * buttons. submitPhone validates the input, requires the checkbox and may reset an SMS preference.
 * It then logs out and calls startAuth. The nested singleton AuthSdkLauncher puts request
 * modifiers on the shared NetworkConfiguration and calls AuthSessionManager.login. On success it
 * stores the parsed session fields in SessionHelper and AppCore and opens the slider.
 */
package ua.renlalix.ap24.beta.modules.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.P24Services;
import ua.renlalix.ap24.beta.coordinator.AppCoordinator;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.ui.BaseFragment;
import ua.renlalix.ap24.beta.modules.UnauthFragment;
import ua.renlalix.ap24.beta.modules.progress.ProgressDialogUtil;
import ua.renlalix.ap24.beta.modules.progress.ProgressHelper;
import ua.renlalix.ap24.beta.modules.rates.RatesFragment;
import ua.renlalix.ap24.beta.fragments.mapv2.MapV2Activity;
import ua.renlalix.ap24.beta.utils.DeviceUtil;
import ua.renlalix.ap24.beta.utils.LocaleHelper;
import ua.renlalix.ap24.beta.utils.Logger;
import ua.renlalix.ap24.beta.utils.NetworkUtils;
import ua.renlalix.ap24.beta.utils.RatesLoader;
import ua.renlalix.ap24.beta.utils.SessionHelper;
import ua.renlalix.ap24.beta.utils.SpanUtils;
import ua.renlalix.ap24.beta.utils.TypefaceUtil;
import ua.renlalix.ap24.beta.views.PhoneNumberEditText;
import ua.renlalix.auth.sdk.AuthInitListener;
import ua.renlalix.auth.sdk.AuthResultListener;
import ua.renlalix.auth.sdk.AuthSdk.AuthSessionManager;
import ua.renlalix.core.json.JsonConverter;
import ua.renlalix.core.network.NetworkConfiguration;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.network.helpers.MutableRequestParams;

/**
 * Implements OnClickListener so one onClick handles the services, unauth, map and rates views
 * registered in onCreateView; the next button and the keyboard action go through submitPhone
 * instead.
 */
public class AuthPhoneFragment extends BaseFragment implements OnClickListener {



    private View rootView;
    private PhoneNumberEditText phoneNumberInput;
    private TextView usdRateView;
    private CheckBox termsCheckBox;

    private static final String TAG = AuthPhoneFragment.class.getSimpleName();

    /**
     * Singleton that holds the login flow; activeSessionToken is its only instance state and is
     * shared by login and loginWithSession calls from any fragment.
     */
    private static class AuthSdkLauncher {

        // Adds the session id to the request queries
        private static c.q addAuthQueries(final String sessionValue, final MutableRequestParams params)   {
            params.getQueries().put("sid", sessionValue);
            params.getQueries().put("refresh_token", "changePassword");
            return c.q.a;
        }

        private static c.q addOriginHeader(final MutableRequestParams params)   {
            params.getHeader().put("X-Request-origin", "https://www.bank-app.example");
            return c.q.a;
        }

        /**
         * Initialization-on-demand holder: the JVM creates INSTANCE once, on the first getInstance
         * call, without explicit locking.
         */
        private static class SingletonHolder {
            private static final AuthSdkLauncher INSTANCE = new AuthSdkLauncher();
        }

        public static AuthSdkLauncher getInstance() {
            return SingletonHolder.INSTANCE;
        }

        /**
         * Callers decide what config and SIDKey hold: login passes a null config, so
         * prepareRequest takes the SDK's current one, while loginWithSession passes its prepared
         * config and a null key. The progress dialog opens in onStart and is hidden in onFinish or
         * in either onError; onCancel takes no action.
         */
        private void performLogin(@NonNull final FragmentActivity activity,
                                  final String SIDKey,
                                  final NetworkConfiguration config) {
            prepareRequest(activity, config);

            // TextUtils.isEmpty covers both null and "", so the SDK always receives a non-null
            // string; loginWithSession's null becomes "".
            final String sessionValue = TextUtils.isEmpty(SIDKey) ? "" : SIDKey;
            AuthSessionManager.login(
                    activity,
                    sessionValue,
                    new AuthInitListener() {
                        @Override
                        public void onStart() {
                            new ProgressDialogUtil().show(activity);
                        }

                        @Override
                        public void onError(NetworkError error) {
                            AppCore.showMessage(error.getErrorMessage(activity));

                            ProgressHelper.hide(activity);
                        }

                        @Override
                        public void onFinish() {
                            ProgressHelper.hide(activity);
                        }
                    },
                    new AuthResultListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            onAuthSuccess(activity,s);
                        }

                        @Override
                        public void onError(NetworkError error) {
                            AppCore.showMessage(error.getErrorMessage(activity));

                            ProgressHelper.hide(activity);
                        }
                    }
            );
        }

        /**
         * Each call registers one more origin-header modifier on the config, then installs that
         * same config object on the SDK, so modifiers added earlier to it also apply.
         */
        private void prepareRequest(final FragmentActivity activity, NetworkConfiguration config) {
            if (config == null) {
                config = AuthSessionManager.getInstance().getNetworkConfiguration();
            }

            config.addParamsModifier(
                    params -> addOriginHeader(params)
            );

            AuthSessionManager.setNetworkConfiguration(activity, config);
        }

        /**
         * Identity of the newest sid modifier. It is volatile so a modifier running on another
         * thread sees the latest value, and null turns every earlier sid modifier off.
         */
        private volatile Object activeSessionToken;

        /**
         * A fresh Object gives each call a unique identity that the lambda captures; the queries
         * are added only while it is still the active token. Example: loginWithSession("A") then
         * loginWithSession("B") leaves both modifiers registered, but only B's token matches, so
         * requests carry sid=B; a later login sets the token to null and neither adds anything.
         */
        private void applySessionId(final NetworkConfiguration config, final String sessionValue) {
            final Object token = new Object();
            activeSessionToken = token;
            config.addParamsModifier(params -> {
                if (token == activeSessionToken) {
                    addAuthQueries(sessionValue, params);
                }
            });
        }

        /**
         * The SDK's JSON response is parsed into AuthResponseBean, and its cookie, xref and
         * fingerprint password go into SessionHelper, the phone into AppCore. Any exception in
         * these steps is logged and shown as a try-again message, and the steps already done
         * before it stay applied.
         */
        private void onAuthSuccess(@NonNull FragmentActivity activity, String response) {
            try {

                final AuthResponseBean authres = JsonConverter.Provider.getInstance().fromJson(response, AuthResponseBean.class);

                SessionHelper.INSTANCE.setFingerprintPassword(authres.fingerprintPassword);
                SessionHelper.INSTANCE.setCookie(authres.cookie);
                SessionHelper.INSTANCE.setXref(authres.xref);

                AppCore.setLogin(authres.phone);
                AppCore.authorized = true;
                // commit writes synchronously, so the p24auth flag is stored before the slider is
                // launched.
                AppCore.getPreferences().edit().putBoolean("p24auth", true).putString("application_flag", "1").commit();

                DeviceUtil.INSTANCE.updateDeviceInfo();

                AcSliderP24.launchSlider(activity);
                SettingsEmployer.refresh(new SettingsEmployer.EmployerType[]{SettingsEmployer.EmployerType.user_data});
                LocaleHelper.setLanguage(activity, LocaleHelper.getLanguage(activity));

                AppCoordinator.getInstance().setChannelsSso(authres.channelsSso);
            } catch (Exception e) {
                Logger.log(e);
                AppCore.showMessage(activity, R.string.try_again);
            }
        }

        void loginWithSession(final @NonNull FragmentActivity activity, final String SIDKey){
            final NetworkConfiguration config = AuthSessionManager.getInstance().getNetworkConfiguration();
            // The "sid" modifier must be added before performLogin. prepareRequest then reuses
            // this same config object, so the modifier goes out with every request until the next
            // login or loginWithSession replaces it.
            applySessionId(config, SIDKey);
            // The null key means the SDK login gets an empty string; the session id reaches the
            // server only through the sid query modifier added above.
            performLogin(activity, null, config);
        }

        /**
         * Here SIDKey carries the phone number passed by startAuth.
         */
        void login(final @NonNull FragmentActivity activity, final String SIDKey){
            // Clearing the token turns off any sid modifier left by an earlier loginWithSession,
            // so a phone login sends no stale sid.
            activeSessionToken = null;
            performLogin(activity, SIDKey, null);
        }

        /**
         * Filled by the JSON converter by field name; only fingerprint_password maps to a
         * differently named field.
         */
        private static class AuthResponseBean {
            private String cookie;

            private String xref;

            @SerializedName("fingerprint_password")
            private String fingerprintPassword;

            private String channelsSso;
            private String phone;
        }
    }

    /**
     * Both static entry points delegate to the singleton, so the login state is shared across
     * fragment instances.
     */
    public static void startAuthWithSession(FragmentActivity activity, String sidValue){
        AuthSdkLauncher.getInstance().loginWithSession(activity, sidValue);
    }

    public static void startAuth(FragmentActivity activity, String phone){
        AuthSdkLauncher.getInstance().login(activity, phone);
    }

    /**
     * Needs an attached fragment because getActivity is dereferenced; any view in the window
     * works, since only its window token is used.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The checks run in order: validator first, then the terms checkbox, and each failure returns
     * before any logout or login starts.
     */
    protected void submitPhone(EditText pe, String analytics) {
        if (!validator.validate()) {
            return;
        }
        if (!termsCheckBox.isChecked()) {
            hideKeyboard(rootView);
            Toast.makeText(getActivity(), AppCore.getLocalizedString(R.string.you_must_agree_to_the_terms_and_rules), Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard(pe);
        // Strips spaces, e.g. "+38 050 123 45 67" becomes "+380501234567", and this space-free
        // form is what is compared and sent to the SDK.
        String phone = pe.getText().toString().replace(" ", "");

        SharedPreferences pref = getActivity().getSharedPreferences(
                "keySmsPref", Activity.MODE_PRIVATE);
        boolean sms = pref.getBoolean("key_sms_always", false);
        Logger.log(TAG, "login= " + AppCore.getLogin());

        // A different login resets the "always SMS" setting
        if (sms && !pref.getString("loginFullVersion", "").equals(phone)) {
            // The comparison uses the space-free phone, so the stored loginFullVersion matches
            // only when it is in that same form.
            pref.edit().putBoolean("key_sms_always", false).commit();
        }
        // Runs before startAuth, so the logout happens ahead of the new login.
        AcSliderP24.logoutAndNavigate(getActivity(), false, false, false);
        startAuth(getActivity(), phone);
    }

    @Override
    protected boolean customOnBackPressed() {
        fragmentEnvironment.close();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewRates:
                AppCore.openFragment(getActivity(), RatesFragment.class, null, true, null);
                break;

            case R.id.image_p_24: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("unAuth", true);
                bundle.putBoolean("SHOW_EXIST_CARS", false);
                AppCore.openFragment(getActivity(), UnauthFragment.class, bundle, true, null);

            }
            break;
            case R.id.image_map: {
                Intent intent = new Intent(getActivity(), MapV2Activity.class);
                intent.putExtra("SHOW_EXIST_CARS", false);
                startActivity(intent);

            }
            break;

            case R.id.image_privat:
                // Disabled for a short time to prevent repeated taps
                v.findViewById(R.id.image_privat).setEnabled(false);
                // The Handler is bound to the current thread's looper and re-enables the view
                // after 2000 ms; the services screen opens right away, while the view is still
                // disabled.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.findViewById(R.id.image_privat).setEnabled(true);
                    }
                }, 2000);
                P24Services.getInstance().open(getActivity());
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = (View) inflater.inflate(R.layout.fragment_auth_phone_prp,
                container, false);
        getSupportActionBar().c();

        rootView.findViewById(R.id.image_privat).setOnClickListener(this);

        termsCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
        final View buttonNext = rootView.findViewById(R.id.buttonNext);
        // Clearing first means a recreated view leaves the validator with only the phone field
        // added below.
        validator.clear();

        phoneNumberInput = (PhoneNumberEditText) rootView.findViewById(R.id.pnetPnoneNumber);
        validator.addPhoneField(phoneNumberInput.getEditText(), getString(R.string.phone_number), "");

        ((TextView) rootView.findViewById(R.id.tvTitle)).setTypeface(TypefaceUtil.getTypeface(
                getActivity(), TypefaceUtil.Font.robotoMedium));

        final TextView tvText = (TextView) rootView.findViewById(R.id.textTerms);
        tvText.setTypeface(TypefaceUtil.getTypeface(getActivity(),
                TypefaceUtil.Font.robotoLight));

        View image_p_24 = rootView.findViewById(R.id.image_p_24);
        View image_map = rootView.findViewById(R.id.image_map);
        View viewRates = rootView.findViewById(R.id.viewRates);

        image_p_24.setOnClickListener(this);
        image_map.setOnClickListener(this);
        viewRates.setOnClickListener(this);

        // Both strings are joined so SpanUtils can find the terms text inside the full sentence
        // and make just that part clickable.
        tvText.setText(getString(R.string.text_i_agree) + getString(R.string.text_terms));

        final ClickableSpan onPBClickListener = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, so the link follows whatever the field holds
                // now, not what it held when the view was created.
                String str = phoneNumberInput.getEditText().getText().toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://conditions.example/main/view-content-86/?lang=ua&bank=PB"));
                // Numbers starting with "+9" open the alternative rules page; all other input,
                // empty included, opens the default conditions page.
                if (str.startsWith("+9")) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://rules.example/rules/tao/site/index.php"));
                }

                getActivity().startActivity(intent);
            }
        };

        SpanUtils.setClickableSpans(tvText, new String[]{getString(R.string.text_terms)}, new ClickableSpan[]{onPBClickListener});

        buttonNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPhone(phoneNumberInput.getEditText(), "auth_phone");
            }
        });

        // A stored last phone is only prefilled when it is non-null and non-empty; it is trimmed
        // before display.
        String lastPhone = NetworkUtils.getLastPhone(getActivity());

        if ((lastPhone != null) && (lastPhone.length() > 0)) {

            String phone = lastPhone.trim();

            this.phoneNumberInput.setTextWithDisableAnimation(phone);
            // 30sp once the field holds text and 18sp when it is empty, e.g. after the set text
            // turns out blank.
            phoneNumberInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, phoneNumberInput.getEditText().getText().length() != 0 ? 30 : 18);
            // Posted so the cursor is placed after the field has applied the new text, leaving it
            // at the end of the number.
            phoneNumberInput.getEditText().post(new Runnable() {
                @Override
                public void run() {
                    phoneNumberInput.getEditText().setSelection(phoneNumberInput.getEditText().getText().length());
                }
            });

        }

        phoneNumberInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only IME_ACTION_NEXT submits; other actions return false so the default keyboard
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitPhone(phoneNumberInput.getEditText(), "auth_phone");
                    handled = true;
                }
                return handled;
            }
        });

        // Below API 21 the divider near the next button is made visible.
        if (Build.VERSION.SDK_INT < 21) {
            rootView.findViewById(R.id.vDividerNextButton).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        hideKeyboard(rootView);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Stays 18sp only when the field is empty and not focusable; otherwise 30sp, so an empty
        // but focusable field is shown at 30sp after resume.
        phoneNumberInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, phoneNumberInput.getEditText().getText().length() == 0 && !phoneNumberInput.getEditText().isFocusable() ? 18 : 30);
        super.onResume();
    }

    @Override
    public boolean showDefaultToolbar() {
        // Each call starts a rates load and returns false. The callback reads USD from
        // AppCore.currencyRates, not from the rates argument, formats the sale value to two
        // decimals and turns a decimal comma into a dot, e.g. "41,25" becomes "41.25". A missing
        // USD entry or an unparsable value is caught and its stack trace printed.
        RatesLoader.load(getActivity(), new RatesLoader.Callback() {
            @Override
            public void onLoaded(HashMap<String, CcyPortion> rates) {
                if (usdRateView != null) {
                    try {
                        CcyPortion usd = AppCore.currencyRates.get("USD");
                        String s = String.format("%.2f", Double.parseDouble(usd.getSale())).replace(",", ".");
                        usdRateView.setText(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return false;
    }
}

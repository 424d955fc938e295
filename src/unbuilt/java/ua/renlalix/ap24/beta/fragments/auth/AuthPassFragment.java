/*
 * Password step of sign-in, reached for either a new registration or a plain login, chosen by the
 * "is_registration" argument read in onCreateView along with the phone, info text and outside-auth
 * key and id. The Next button and the keyboard Done action both run the same check and then
 * onSuccessAuth, which picks the request from that mode and runs it through ApiRequestTask with a
 * callback that reports back to this fragment. The title tap, back press and shortcut icons also
 * branch on the mode. The static isResumed flag lets other code see whether an instance is between
 * onResume and onStop.
 */
package ua.renlalix.ap24.beta.fragments.auth;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.StringUtils;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.requests.AppAuthRequest;
import ua.renlalix.ap24.beta.apcore.requests.auth.AuthRequest;
import ua.renlalix.ap24.beta.apcore.tasks.ApiRequestTask;
import ua.renlalix.ap24.beta.fragments.InfoRootFragment;
import ua.renlalix.ap24.beta.fragments.archive.subarchives.ArchiveFragment;
import ua.renlalix.ap24.beta.fragments.discount.AcDiscount;
import ua.renlalix.ap24.beta.fragments.postcards.model.PostcardData;
import ua.renlalix.ap24.beta.fragments.rates.ExchangeRatesFragment;
import ua.renlalix.ap24.beta.utils.ActionBarHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.PasswordToggleListener;
import ua.renlalix.ap24.beta.utils.share.ShareUtils;

public class AuthPassFragment extends BaseAuthFragment implements OnClickListener, AuthListener {

    EditText passEdit;
    TextView usdValueView;
    TextView infoView;
    String phone;
    /**
     * Set from the arguments in onCreateView; every later branch (title, back, request type)
     * depends on it, so it must be read before those handlers can fire.
     */
    boolean isRegistration = false;
    String appKeyOutsideAuth;
    String idOutsideAuth;
    /**
     * Static, so it is shared by all instances: set in onResume and cleared only in onStop, so it
     * stays true while paused.
     */
    public static boolean isResumed;
    String info;

    public AuthPassFragment() {
    }

    @Override
    protected void setTitle(final TextView tvTitle) {
        ActionBarHelper.setup(getActivity(), new ActionBarHelper.OnClickListener() {

            @Override
            public void onTitleClick() {
                // In registration mode the title acts like back, which customOnBackPressed hands
                // to the base class; in login mode it closes the whole screen.
                if (isRegistration) customOnBackPressed();
                else {
                    if (getActivity() != null)
                        fragmentEnvironment.finishScreen();
                }
            }
        });
        tvTitle.setText(getString(R.string.registration_and_login_to_Privat24));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_auth_pass, container, false);
        usdValueView = (TextView) view.findViewById(R.id.textUsdValue);
        infoView = (TextView) view.findViewById(R.id.tvInfo);
        // Arguments are required here: getArguments() is dereferenced directly, so the fragment
        // must be created with a Bundle.
        isRegistration = getArguments().getBoolean("is_registration", false);
        appKeyOutsideAuth = getArguments().getString("appkeyOutsideAuth", null);
        idOutsideAuth = getArguments().getString("idOutsideAuth", null);
        info = getArguments().getString("info", null);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_auth_header_icon);
        // The header icon row is shown only in login mode.
        llContent.setVisibility(isRegistration ? View.GONE : View.VISIBLE);

        view.findViewById(R.id.image_privat).setOnClickListener(this);

        if (isRegistration) {
            fragmentEnvironment.showRegistrationMode();
        } else {
            fragmentEnvironment.showLoginMode();
        }

        EditText loginEdit = (EditText) view.findViewById(R.id.editLogin);
        passEdit = (EditText) view.findViewById(R.id.editPass);
        passEdit.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        CheckBox checkPass = (CheckBox) view.findViewById(R.id.checkPass);
        checkPass.setOnCheckedChangeListener(new PasswordToggleListener(passEdit));
        view.findViewById(R.id.image_p_24).setOnClickListener(this);
        view.findViewById(R.id.ivBarcode).setOnClickListener(this);
        view.findViewById(R.id.image_exchange_rates).setOnClickListener(this);
        view.findViewById(R.id.imagePushAr).setOnClickListener(this);
        // A missing "phone" argument becomes an empty string, so the login field and the
        // restore-access call never get null.
        phone = getArguments().getString("phone") == null ? "" : getArguments().getString("phone");
        loginEdit.setText(phone);
        ButtonNextView buttonNext = (ButtonNextView) view.findViewById(R.id.buttonNext);
        // Registers the password as the only field this fragment adds to the inherited validator;
        // validate() below checks it before any request is made.
        validator.addTextField(passEdit, getString(R.string.common_pass), "", 1, 50, false);
        buttonNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validator.validate()) {
                    // Rejects only a password made entirely of spaces: "   " contains a space and
                    // strips to length 0, so it shows the toast, while "a b" strips to "ab" and is
                    // submitted unchanged, spaces included.
                    if (!((passEdit.getText().toString()).contains(" ")) || (passEdit.getText().toString().replaceAll(" ", "").length() > 0)) {
                        onSuccessAuth(passEdit.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.incorrect_value), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        loginEdit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the login field does not edit it; the tap is passed to onBackPressed
                // instead.
                onBackPressed();

            }
        });
        loginEdit.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        passEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validateAndSubmit(passEdit);
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        passEdit.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    // Posting defers the cursor move until the focus change has been handled, so
                    // the selection set in the runnable is applied after it.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // Moves the cursor to the end of the password once focus is gained.
                            EditText editText = (EditText) v.findViewById(R.id.editPass);
                            int length = editText.getText().toString().length();
                            editText.setSelection(length);

                        }
                    });

                }

            }
        });
        view.findViewById(R.id.buttonRestorePassword).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // When nested, the parent fragment handles restore access, otherwise the activity;
                // whichever hosts it must implement AuthHandler or the cast throws.
                if (getParentFragment() != null)
                    ((AuthHandler) getParentFragment()).openRestoreAccessFragment(phone);
                else
                    ((AuthHandler) getActivity()).openRestoreAccessFragment(phone);
            }
        });

        if (!StringUtils.isEmpty(info)) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(info);
        }

        // Called last, once the password field and its listeners exist, with this fragment passed
        // as the AuthListener.
        AuthHelper.focusPassword(getActivity(), passEdit, true, this);

        return view;
    }

    /**
     * Same check as the Next button, used from the keyboard Done action.
     */
    protected void validateAndSubmit(EditText editText) {
        if (validator.validate()) {
            if ((!(editText.getText().toString()).contains(" ")) || (editText.getText().toString().replaceAll(" ", "").length() > 0)) {
                onSuccessAuth(editText.getText().toString());
            } else Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.incorrect_value), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean customOnBackPressed() {
        // Login mode consumes back by closing the screen and returns true; registration mode
        // returns whatever the base class decides.
        if (!isRegistration)
            fragmentEnvironment.finishScreen();
        else
            return super.customOnBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_privat:
                final View viewPostcard = v;
                // findViewById on v finds v itself, so the tapped icon is disabled for 2000 ms to
                // block repeat taps while the share chooser opens.
                viewPostcard.findViewById(R.id.image_privat).setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPostcard.findViewById(R.id.image_privat).setEnabled(true);
                    }
                }, 2000);

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/jpg");
                share.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        getActivity().getString(R.string.share_with_friends));
                // The shared image is a fixed drawable decoded on each tap and attached through
                // ShareUtils together with the text extra and the caption string.
                PostcardData postcardData = new PostcardData();
                postcardData.setName("postcard1");
                postcardData.setImage(
                        BitmapFactory.decodeResource(getActivity()
                                .getResources(), R.drawable.postcard_full2));
                share = ShareUtils.createShareIntent(share, getActivity(),
                        postcardData,
                        "https://bank.example/24 - "
                                + "MobiBank S - " +
                                "объединение мобильного банка и мессенджера нового поколения.");

                startActivity(share);
                break;

            case R.id.image_p_24: {
                Bundle arg = new Bundle();
                // "unAuth" tells the info screen it is opened without a signed-in user.
                arg.putBoolean("unAuth", true);
                AppHelper.openScreen(getActivity(), InfoRootFragment.class, arg, true, null);
                break;
            }
            case R.id.image_exchange_rates:
                AppHelper.openScreen(getActivity(), ExchangeRatesFragment.class, null, true, null);
                break;
            case R.id.imagePushAr: {
                AppHelper.openScreen(getActivity(), ArchiveFragment.class, null, true, null);
            }
            break;
            case R.id.ivBarcode: {
                Intent intent = new Intent(getActivity(), AcDiscount.class);
                intent.putExtra("authPass", true);
                // Re-reads the phone argument with the same null-to-empty rule as onCreateView.
                intent.putExtra("phone", getArguments().getString("phone") == null ? "" : getArguments().getString("phone"));
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onSuccessAuth(String pass) {
        // Registration sends the password with the inherited confId and marks
        // AppHelper.authInProgress before the task starts; login sends it with "UA" and the
        // outside-auth key and id, either of which may be null when the arguments lacked them.
        if (isRegistration) {
            AppHelper.authInProgress = true;
            PassAuthCallback callback = new PassAuthCallback(this, new AuthRequest(pass, confId), pass);
            ApiRequestTask task = new ApiRequestTask(callback, getActivity());
            task.execute();
        } else {
            PassAuthCallback2 callback = new PassAuthCallback2(this, new AppAuthRequest(pass, "UA", appKeyOutsideAuth, idOutsideAuth), pass);
            ApiRequestTask task = new ApiRequestTask(callback, getActivity());
            task.execute();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v; flags 0 means no restriction on when it
     * may hide.
     */
    public void hideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}

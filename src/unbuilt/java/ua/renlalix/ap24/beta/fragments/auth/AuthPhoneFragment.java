/*
 * Phone-number step of sign-in: it prefills the number from the device, checks it with the
 * inherited validator and the terms checkbox, and sends a phone auth request through
 * ApiRequestTask. Next and the keyboard Done action both go through submitPhone, which strips
 * spaces, adds a leading "+" for the request, and may reset the stored "always SMS" choice before
 * sending. PhoneAuthCallback takes the result back to this fragment. A text watcher and a terms
 * click listener hold the field and this fragment, and the header icons open the share sheet, map,
 * exchange rates or info screens.
 */
package ua.renlalix.ap24.beta.fragments.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.apcore.AppHelper;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.requests.auth.PhoneAuthRequest;
import ua.renlalix.ap24.beta.apcore.tasks.ApiRequestTask;
import ua.renlalix.ap24.beta.fragments.BaseFragment;
import ua.renlalix.ap24.beta.fragments.InfoRootFragment;
import ua.renlalix.ap24.beta.fragments.mapv2.MapV2Activity;
import ua.renlalix.ap24.beta.fragments.postcards.model.PostcardData;
import ua.renlalix.ap24.beta.fragments.rates.ExchangeRatesFragment;
import ua.renlalix.ap24.beta.utils.ActionBarHelper;
import ua.renlalix.ap24.beta.utils.FontType;
import ua.renlalix.ap24.beta.utils.FontUtils;
import ua.renlalix.ap24.beta.utils.PhoneUtils;
import ua.renlalix.ap24.beta.utils.share.ShareUtils;

public class AuthPhoneFragment extends BaseFragment implements OnClickListener {

    TextView usdValueView;

    /**
     * Read in submitPhone; an unchecked box blocks the request with a toast even when the number
     * is valid.
     */
    CheckBox termsCheckBox;

    public AuthPhoneFragment() {
    }

    @Override
    public int getActionBarLayout() {
        return 0;
    }

    @Override
    protected void setTitle(final TextView tvTitle) {
        ActionBarHelper.setup(getActivity(), new ActionBarHelper.OnClickListener() {

            @Override
            public void onTitleClick() {
                if (getActivity() != null)
                    fragmentEnvironment.finishScreen();

            }
        });
        tvTitle.setText(getString(R.string.registration_and_login_to_Privat24));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_auth_phone_prp, container, false);
        view.findViewById(R.id.image_privat).setOnClickListener(this);
        final EditText editPhone = (EditText) view.findViewById(R.id.editPhone);

        termsCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
        ButtonNextView buttonNext = (ButtonNextView) view.findViewById(R.id.buttonNext);
        // The validator is reset before the phone field is registered, so only the phone field
        // added below is checked.
        validator.reset();
        usdValueView = (TextView) view.findViewById(R.id.textUsdValue);

        // The doubled small tags make Html.fromHtml shrink the hint text twice.
        editPhone.setHint(Html.fromHtml("<small><small>" + getString(R.string.enter_you_phone_number) + "</small></small>"));
        // Puts the cursor after any text the layout already holds, before the prefill below.
        editPhone.setSelection(editPhone.getText().toString().length());
        editPhone.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));

        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoMedium));

        TextView termsTv = (TextView) view.findViewById(R.id.textTerms);
        termsTv.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        view.findViewById(R.id.image_p_24).setOnClickListener(this);
        view.findViewById(R.id.image_map).setOnClickListener(this);
        view.findViewById(R.id.image_exchange_rates).setOnClickListener(this);

        TextView tvPlus = (TextView) view.findViewById(R.id.tvPlus);
        tvPlus.setTypeface(FontUtils.getTypeface(getActivity(), FontType.robotoLight));
        String str = termsTv.getText().toString();
        SpannableString spanString = new SpannableString(str);
        // Underlines the whole terms text, from 0 to its length; the span does not extend to text
        // added at either end.
        spanString.setSpan(new UnderlineSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTv.setText(spanString);
        termsTv.setOnClickListener(new TermsClickListener(this, editPhone));

        buttonNext.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confId is read from AppHelper.authData at tap time, not when the view is
                // built.
                submitPhone(editPhone, AppHelper.authData.getConfId());
            }
        });

        String phoneNumber = PhoneUtils.getPhone(getActivity());
        // A null or empty device number leaves the field as it is; otherwise it is trimmed and one
        // leading "+" dropped, so " +123456 " becomes "123456".
        if (phoneNumber != null && phoneNumber.length() > 0) {
            phoneNumber = phoneNumber.trim();
            phoneNumber = phoneNumber.startsWith("+") ? phoneNumber.substring(1, phoneNumber.length()) : phoneNumber;
            editPhone.setText(phoneNumber);
        }

        // Registered after the prefill so it validates whatever the field then holds.
        validator.addPhoneField(editPhone, getString(R.string.phone_number), "");
        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitPhone(editPhone, AppHelper.authData.getConfId());
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });
        editPhone.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // Moves the cursor to the end of the phone number once focus is gained.
                            EditText editText = (EditText) v.findViewById(R.id.editPhone);
                            int index = editText.getText().toString().length();
                            editText.setSelection(index);

                        }
                    });

                }

            }
        });
        // Added last, so the prefill setText above does not pass through this watcher.
        editPhone.addTextChangedListener(new PhoneTextWatcher(this, editPhone));
        return view;
    }

    @Override
    protected boolean customOnBackPressed() {
        // Back always closes the whole screen and reports the press as handled.
        fragmentEnvironment.finishScreen();
        return true;
    }

    /**
     * Does nothing unless the validator passes; then the terms box decides between sending and a
     * toast.
     */
    protected void submitPhone(EditText pnone, String confId) {
        if (validator.validate()) {
            if (termsCheckBox.isChecked()) {
                // Spaces are removed before use, so "12 345 678" becomes "12345678" and is sent as
                // "+12345678".
                String phone = pnone.getText().toString().replace(" ", "");
                SharedPreferences sPref = getActivity().getSharedPreferences("keySmsPref", Context.MODE_PRIVATE);
                boolean preferenceNeedSMS = sPref.getBoolean("key_sms_always", false);
                Log.i("jdoe", "login= " + AppHelper.getLogin());
                String loginPref = sPref.getString("loginFullVersion", "");

                // A stored "always SMS" choice only applies to the login it was made for.
                if (preferenceNeedSMS && !loginPref.equals("+" + phone)) {
                    // commit() writes the reset synchronously, so the flag is cleared before the
                    // request below starts.
                    sPref.edit().putBoolean("key_sms_always", false).commit();
                }

                // Shown before the request task is created and run.
                AcSliderP24.show(getActivity(), false, false, false);
                // The callback keeps the unprefixed phone, while the request carries the
                // "+"-prefixed form.
                PhoneAuthCallback callback = new PhoneAuthCallback(this, new PhoneAuthRequest(confId, "+" + phone), phone);
                ApiRequestTask asyncTask = new ApiRequestTask(callback, getActivity());
                asyncTask.execute();
            } else {
                Toast.makeText(getActivity(), AppHelper.getString(R.string.you_must_agree_to_the_terms_and_rules), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_privat:
                final View viewPostcard = v;
                // findViewById on v finds v itself, so the tapped icon is disabled for 2000 ms,
                // which blocks repeat share intents.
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
                PostcardData postcardData = new PostcardData();
                postcardData.setName("postcard1");
                postcardData.setImage(
                        BitmapFactory.decodeResource(getActivity()
                                .getResources(), R.drawable.postcard_full2));
                share = ShareUtils.createShareIntent(share, getActivity(),
                        postcardData,
                        "https://bank.example/24 - "
                                + "MobiBank S - " +
                                "объединение мобильного банка и мессенджера нового поколения.\n");

                // Unlike the other cases this one starts the share intent through the activity
                // rather than the fragment.
                getActivity().startActivity(share);


                break;

            case R.id.image_map:
                startActivity(new Intent(getActivity(), MapV2Activity.class));
                break;
            case R.id.image_exchange_rates:
                AppHelper.openScreen(getActivity(), ExchangeRatesFragment.class, null, true, null);
                break;
            case R.id.image_p_24: {
                Bundle arg = new Bundle();
                // "unAuth" tells the info screen it is opened without a signed-in user.
                arg.putBoolean("unAuth", true);
                AppHelper.openScreen(getActivity(), InfoRootFragment.class, arg, true, null);
            }
            break;
        }

    }

    /**
     * Same keyboard hiding as the password step, using v's window token and no flags.
     */
    public void hideKeyboard(View v) {

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}

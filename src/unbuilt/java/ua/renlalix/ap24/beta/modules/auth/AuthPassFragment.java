/*
 * Shows the static password screen in one of two modes, chosen by the "is_registration" argument.
 * In registration mode the password goes out in a PasswordRequest tied to the session id.
 * Otherwise it goes out in an AuthRequest. When that request succeeds, the code stores the phone
 * and an auth flag, then either launches the slider or repeats an operation saved by
 * openWithOperation before navigating on. Header buttons open the rates, archive, discount and
 * unauthorized screens. Tapping the login field offers to log out and relink.
 */
package ua.renlalix.ap24.beta.modules.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AcSliderP24;
import ua.renlalix.ap24.beta.ApplicationP24;
import ua.renlalix.ap24.beta.P24Services;
import ua.renlalix.ap24.beta.activity.NeedUpdateVersionActivity;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.ExternalUrlChecker;
import ua.renlalix.ap24.beta.apcore.access.AccessOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.access.OperationResult;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.dialogs.ConfirmDialog;
import ua.renlalix.ap24.beta.apcore.keyboard.KeyboardCallback;
import ua.renlalix.ap24.beta.apcore.keyboard.KeyboardHelper;
import ua.renlalix.ap24.beta.apcore.model.CcyPortion;
import ua.renlalix.ap24.beta.apcore.requests.AuthRequest;
import ua.renlalix.ap24.beta.apcore.settingsEmployer.SettingsEmployer;
import ua.renlalix.ap24.beta.coordinator.AppCoordinator;
import ua.renlalix.ap24.beta.modules.UnauthFragment;
import ua.renlalix.ap24.beta.modules.archive.subarchives.ArchiveScreen;
import ua.renlalix.ap24.beta.modules.auth.requests.PasswordRequest;
import ua.renlalix.ap24.beta.modules.discount.AcDiscount;
import ua.renlalix.ap24.beta.modules.rates.RatesFragment;
import ua.renlalix.ap24.beta.utils.DeviceUtil;
import ua.renlalix.ap24.beta.utils.FontHelper;
import ua.renlalix.ap24.beta.utils.LocaleHelper;
import ua.renlalix.ap24.beta.views.PasswordVisibilityListener;
import ua.renlalix.ap24.beta.utils.RatesLoader;
import ua.renlalix.ap24.beta.utils.SessionHelper;
import ua.renlalix.ap24.beta.views.RobotoLightTextView;

public class AuthPassFragment extends AuthBaseFragment implements View.OnClickListener, KeyboardCallback {

  /**
   * Static and shared by all instances. It is true from onResume until onStop.
   */
  public static boolean foreground = false;
  private RobotoLightTextView infoView;
  private EditText passwordField;
  private ButtonNextView nextButton;
  private TextView usdRateView;

  /**
   * Set from the arguments in onCreateView. It decides the submit path in onSuccessAuth, the back
   * behaviour and whether the default toolbar is shown.
   */
  boolean isRegistration = false;

  /**
   * Never null once onCreateView has run; a missing argument becomes "".
   */
  private String phone;

  /**
   * Open auth screen without an operation to repeat
   *
   * @param activity     activity
   */
  public static void open(Activity activity) {

    // Stores null as the last operation, so a successful login repeats nothing.
    openWithOperation(activity, null, false);
  }

  /**
   * Open auth screen; the operation is stored to be repeated after the password check
   *
   * @param activity     activity
   * @param result       operation to repeat
   * @param isOldVersion is old app version
   */
  public static void openWithOperation(Activity activity, OperationResult result, boolean isOldVersion) {
    Map<String, Object> params = new HashMap<String, Object>();
    // The map goes into AppCore's global params, and handleSuccess reads it back under the same
    // "lastOperation" key. The "isOldVerssion" key below must match the one read in onCreateView
    // character for character.
    params.put("lastOperation", result);
    AppCore.storeParams(params);
    Bundle args = new Bundle();
    args.putString("phone", AppCore.getPhone());
    args.putBoolean("isOldVerssion", isOldVersion);
    AppCore.openScreen(activity, AuthPassFragment.class, args, true, AppCore.TransitionType.slide, false);
  }

  @Override
  protected AccessOperation.ScreenType getScreenType() {
    return AccessOperation.ScreenType.show_static_password_form;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View rootView = inflater.inflate(R.layout.fragment_auth_pass, container, false);
    infoView = (RobotoLightTextView) rootView.findViewById(R.id.tvInfo);
    isRegistration = getArguments().getBoolean("is_registration", false);
    boolean isOldVersion = getArguments().getBoolean("isOldVerssion");

    LinearLayout iconsHeader = (LinearLayout) rootView.findViewById(R.id.ll_auth_header_icon);
    if (isRegistration) {
      // The header icons are hidden in registration mode.
      iconsHeader.setVisibility(View.GONE);
    } else {
      iconsHeader.setVisibility(View.VISIBLE);
    }
    View buttonLogo = rootView.findViewById(R.id.image_privat);
    buttonLogo.setOnClickListener(this);
    final EditText loginField = (EditText) rootView.findViewById(R.id.editLogin);
    passwordField = (EditText) rootView.findViewById(R.id.editPass);
    CheckBox checkPass = (CheckBox) rootView.findViewById(R.id.checkPass);
    checkPass.setOnCheckedChangeListener(new PasswordVisibilityListener(passwordField));

    View buttonP24 = rootView.findViewById(R.id.image_p_24);
    buttonP24.setOnClickListener(this);

    View barcodeButton = rootView.findViewById(R.id.ivBarcode);
    barcodeButton.setOnClickListener(this);

    View ratesButton = rootView.findViewById(R.id.viewRates);
    ratesButton.setOnClickListener(this);

    View pushPrivatBtn = rootView.findViewById(R.id.imagePushAr);
    pushPrivatBtn.setOnClickListener(this);

    if (isOldVersion) {
      CardView cardOldVersion = (CardView) rootView.findViewById(R.id.cvOldVersion);
      cardOldVersion.setVisibility(View.VISIBLE);
      cardOldVersion.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          NeedUpdateVersionActivity.start(getContext());
        }
      });
    }


    phone = getArguments().getString("phone") == null ? "" : getArguments().getString("phone");

    loginField.setText(phone);

    nextButton = (ButtonNextView) rootView.findViewById(R.id.buttonNext);
    // Registering the password field here means validator.validate() in submitPassword checks it.
    validator.addField(passwordField, getString(R.string.common_pass), "", 1, 50, false);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitPassword(passwordField);
      }
    });
    // The login field never edits the phone. A tap opens a confirm dialog, and confirming logs the
    // user out so a different number can be linked.
    loginField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ConfirmDialog confirmDialog=new ConfirmDialog(new ConfirmDialog.Listener() {
          @Override
          public void onConfirm() {
            AcSliderP24.logout(getActivity());
          }

          @Override
          public void onCancel() {

          }
        }, AppCore.getString(R.string.do_you_want_to_relink),false);
        confirmDialog.show(ft,"");

      }
    });

    loginField.setTypeface(FontHelper.getTypeface(getActivity(), FontHelper.FontType.robotoLight));
    passwordField.setTypeface(FontHelper.getTypeface(getActivity(), FontHelper.FontType.robotoLight));

    passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 5 is EditorInfo.IME_ACTION_NEXT and submits the same way as the next button.
        if (actionId == 5) {
          submitPassword(passwordField);
          return true;
        }
        return false;
      }
    });
    passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus)
          hideKeyboard(v);
      }
    });
    View buttonRestore = rootView.findViewById(R.id.buttonRestorePassword);
    buttonRestore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Authorization is cleared before the flow goes back to phone entry.
        AppCore.passAuthorized = false;
        AuthPhoneFragment.open(getActivity(), DeviceUtil.instance.getDeviceId());
      }
    });
    return rootView;
  }

  public void hideKeyboard(View v) {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  /**
   * The validator runs first, then the all-spaces check. For example, "   " contains a space and
   * is empty once spaces are removed, so it is rejected, while " a " passes. The password is then
   * handed to onSuccessAuth with a null phone.
   */
  protected void submitPassword(EditText passwordField2) {
    if (!validator.validate()) {
      return;
    }
    // a password made only of spaces is rejected
    if (passwordField2.getText().toString().contains(" ") && passwordField2.getText().toString().replaceAll(" ", "").length() == 0) {
      Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.incorrect_value), Toast.LENGTH_SHORT).show();
      return;
    }
    onSuccessAuth(passwordField2.getText().toString(), null);
  }

  @Override
  protected boolean customOnBackPressed() {
    // Outside registration, back goes to the previous screen and the event is consumed. In
    // registration the base class decides.
    if (!isRegistration) {
      fragmentEnvironment.goBack();
      return true;
    }
    return super.customOnBackPressed();
  }

  public void showKeyboardDelayed() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // The 50 ms delay runs after the view is resumed, and the isVisible check stops the
        // keyboard from opening if the fragment has been hidden in the meantime.
        if (AuthPassFragment.this != null && AuthPassFragment.this.isVisible())
          KeyboardHelper.showKeyboard(getActivity(), passwordField, true, AuthPassFragment.this);
      }
    }, 50);
  }

  @Override
  public int getToolbarSubTitleRes() {
    // Getting the subtitle also starts a rates load. The callback reads AppCore.ccyRates rather
    // than its own argument.
    RatesLoader.load(getActivity(), new RatesLoader.Callback() {

      @Override
      public void onRatesLoaded(HashMap<String, CcyPortion> ccyRates) {
        if (usdRateView != null) {
          try {
            CcyPortion ccyPortion = AppCore.ccyRates.get("USD");
            // The sale price is parsed and formatted to two decimals in Locale.US, so "27.9512"
            // becomes "27.95". A missing USD entry or an unparsable value is caught below.
            String usdRate = String.format(Locale.US, "%.2f", Double.parseDouble(ccyPortion.getSale())).replace(",", ".");
            usdRateView.setText(usdRate);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    });
    return R.string.p24_registration_and_login;
  }

  @Override
  public int getToolbarTitleRes() {
    return R.string.p24_name;
  }

  @Override
  public boolean showDefaultToolbar() {
    // The default toolbar appears only in registration mode.
    return isRegistration;
  }

  @Override
  public void onClick(final View pView) {
    switch (pView.getId()) {
      case R.id.image_privat:
        // block repeated clicks for two seconds
        pView.findViewById(R.id.image_privat).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            pView.findViewById(R.id.image_privat).setEnabled(true);
          }
        }, 2000);
        P24Services.getInstance().start(getActivity());
        break;

      case R.id.image_p_24:
        Bundle unAuthArg = new Bundle();
        unAuthArg.putBoolean("unAuth", true);
        unAuthArg.putBoolean("hide_chat", true);
        AppCore.openScreen(getActivity(), UnauthFragment.class, unAuthArg, true, null);
        break;

      case R.id.ivBarcode:
        Intent intent = new Intent(getActivity(), AcDiscount.class);
        intent.putExtra("authPass", true);
        // An empty string is sent when the phone argument is missing.
        if (getArguments().getString("phone") == null) {
          intent.putExtra("phone", "");
        } else {
          intent.putExtra("phone", getArguments().getString("phone"));
        }
        startActivity(intent);
        break;
      case R.id.viewRates:
        AppCore.openScreen(getActivity(), RatesFragment.class, null, true, null);
        break;
      case R.id.imagePushAr:
        // No break here; control falls into default, which only breaks.
        AppCore.openScreen(getActivity(), ArchiveScreen.class, null, true, null);

      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    foreground = true;
    showKeyboardDelayed();
  }

  @Override
  public void onStop() {
    super.onStop();
    foreground = false;
  }

  @Override
  public void onSuccessAuth(final String password, final String phoneForAuth){

    if (isRegistration) {
      // Registration path: the password is sent with the current sessionId, and the next screen
      // receives the phone and id.
      AccessOperation<PasswordRequest> operation = new AccessOperation<PasswordRequest>(new PasswordRequest(password, sessionId)) {
        @Override
        public ScreenType getScreenType() {
          return ScreenType.show_static_password_form;
        }

        @Override
        public void fillBundle(Bundle args) {
          args.putString("phone", phone);
          args.putString("id", sessionId);
        }
      };
      new OperationExecutor(operation,getActivity()).execute();

    } else {
      // Login path: handleSuccess or handleError runs depending on the response.
      ApiOperation authOperation = new ApiOperation(new AuthRequest(password,phoneForAuth, "UA")) {
        @Override
        public void onPostOperation(ApiRequestBased pGetPaymentDetailsOperationRequest, boolean fromCache) {
          handleSuccess((AuthRequest) pGetPaymentDetailsOperationRequest, fromCache);
        }

        @Override
        public boolean onResponceError(int pResultCode, String pResultString, ApiRequestBased pGetPaymentDetailsOperationRequest) {
          AuthRequest request = (AuthRequest) pGetPaymentDetailsOperationRequest;
          return handleError(pResultCode, pResultString, request);
        }

        ;

        public boolean handleError(int resultCode, String resultString, final AuthRequest operation) {
          // When isValidPhone rejects phoneForAuth, the keyboard is hidden and the session is
          // cleared before the default error handling runs. submitPassword always passes null
          // here. The superclass result decides whether the error counts as handled.
          if (!ExternalUrlChecker.isValidPhone(phoneForAuth)) {
            KeyboardHelper.hideKeyboard(passwordField);
            SessionHelper.instance.clearSession(null);
          }
          return super.onResponceError(resultCode, resultString, operation);
        }

        ;

        public void handleSuccess(AuthRequest authOperation,
                                  boolean fromCache) {
          // This saves the screen's phone field, not phoneForAuth.
          AppCore.savePhone(phone);
          AppCore.passAuthorized = true;
          // commit() writes the flag synchronously, before any navigation.
          ApplicationP24.getInstance().getSharedPreferences("ap24", Context.MODE_PRIVATE).edit().putBoolean("p24auth", true).commit();
          // If there is a session id, the slider is launched. Otherwise a stored operation is run
          // again only if its request asks for a repeat after the password check, and then the
          // slider or home opens. The slider is skipped when "isBplan" is set.
          if (AppCore.getSessionId() != null)
            AcSliderP24.launchSlider(getActivity());
          else {
            OperationResult result = (OperationResult) AppCore.getParams().get("lastOperation");
            if (result != null) {
              if (result.getRequest().isNeedRepeatAfterCheckPass()) {
                OperationExecutor executor = new OperationExecutor(result,getActivity());
                executor.execute(true);
              }
            }
            if (AppCore.shouldShowSlider(getActivity()) && !getArguments().getBoolean("isBplan")) {
              AcSliderP24.relaunchSlider(getActivity());
            } else
              AppCore.navigateHome();
          }
          // Both branches end here: device data is cleared, user settings and locale are applied,
          // and the token is passed to the coordinator.
          DeviceUtil.instance.clearDeviceData();
          SettingsEmployer.apply(new SettingsEmployer.EmployerType[]{SettingsEmployer.EmployerType.user_data});

          LocaleHelper.applyLocale(getActivity());
          AppCoordinator.getInstance().handleAuthResult(authOperation.getToken());
        }

      };
      new OperationExecutor(authOperation,getActivity()).execute();
    }
  }

}

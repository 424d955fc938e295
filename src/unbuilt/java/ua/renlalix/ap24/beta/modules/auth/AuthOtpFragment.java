/*
 * Runs the SMS code screen. onCreateView reads the phone and session id from the arguments and
 * wires four ways to submit a code: the confirm button, the keyboard action, a text watcher that
 * fires when four characters are entered, and an OtpReceivedEvent from the Bus. Every path ends in
 * sendOtp. sendOtp wraps the code and sessionId in an OtpRequest, runs it through
 * OperationExecutor, and fills the next screen's bundle. The IVR button uses the same path with a
 * fixed value. The fragment receives Bus events only between onResume and onPause.
 */
package ua.renlalix.ap24.beta.modules.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.ap24.beta.apcore.ExternalUrlChecker;
import ua.renlalix.ap24.beta.apcore.access.AccessOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.components.ButtonNextView;
import ua.renlalix.ap24.beta.apcore.components.OtpView2;
import ua.renlalix.ap24.beta.apcore.events.OtpReceivedEvent;
import ua.renlalix.ap24.beta.modules.auth.requests.OtpRequest;
import ua.renlalix.ap24.beta.utils.FontHelper;

/**
 * Screen for entering the one-time password received by SMS.
 */
public class AuthOtpFragment extends AuthBaseFragment implements Bus.Subscriber {

  /**
   * Both fields are static, so every instance shares them: each onCreateView overwrites them and
   * sendOtp reads them.
   */
  public static OtpView2 otpView;
  public static String phone;
  TextWatcher otpTextWatcher;

  /**
   * Gates the text watcher. sendOtp clears it before every request and nothing in this class sets
   * it back, so after the first send, typing no longer submits automatically.
   */
  boolean autoSubmitEnabled = true;

  @Override
  protected AccessOperation.ScreenType getScreenType() {
    return AccessOperation.ScreenType.show_otp_password_form;
  }

  /**
   * mIsOtpEntered is true when the code is already in the view because the user typed it. It is
   * false for a code taken from an OtpReceivedEvent, which still has to be written into the view.
   */
  public void sendOtp(final String otp, boolean mIsOtpEntered) {
    autoSubmitEnabled = false;
    // A code from an OtpReceivedEvent is written into the view. The watcher is detached first so this
    // programmatic fill never reaches onTextChanged and cannot send a second request.
    if (!mIsOtpEntered && otpView != null) {
      otpView.etOtp4.removeTextChangedListener(otpTextWatcher);
      otpView.setTex(otp);
    }
    // fillBundle passes the phone, session id and two true flags to the screen opened after the
    // request. It saves the phone only when isValidPhone accepts it.
    AccessOperation<OtpRequest> operation = new AccessOperation<OtpRequest>(new OtpRequest(otp, sessionId)) {
      @Override
      public ScreenType getScreenType() {
        return AuthOtpFragment.this.getScreenType();
      }

      @Override
      public void fillBundle(Bundle newBundle) {
        newBundle.putString("phone", phone);
        newBundle.putBoolean("is_registration", true);
        newBundle.putString("id", sessionId);
        newBundle.putBoolean("fromOtpScreen", true);
        if (ExternalUrlChecker.isValidPhone(phone)) {
          AppCore.savePhone(phone);
        }

      }
    };
    new OperationExecutor(operation,getActivity()).execute();

  }

  @Override
  public int getToolbarTitleRes() {
    return R.string.pass_from_sms;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View rootView = inflater.inflate(R.layout.fragment_link_phone_cmt, container, false);
    Bundle args = this.getArguments();
    // getArguments() must not be null here. The phone itself may be missing, which the text below
    // handles.
    phone = args.getString("phone");
    sessionId=args.getString("id");
    otpView = (OtpView2) rootView.findViewById(R.id.llOtp);
    otpView.setValidator(getActivity(), validator);
    TextView tvPhone = (TextView) rootView.findViewById(R.id.tvPhone);
    final ButtonNextView buttonIvr = (ButtonNextView) rootView.findViewById(R.id.btnIvr);
    tvPhone.setTypeface(FontHelper.getTypeface(getActivity(), FontHelper.FontType.robotoLight));
    // With no phone, the prompt falls back to a generic string that has no number in it.
    tvPhone.setText(phone != null ? (getString(R.string.to_phone_number) + " " + phone + " " + getString(R.string.send_sms)) : getString(R.string.send_sms_));

    ButtonNextView buttonNext = (ButtonNextView) rootView.findViewById(R.id.buttonNext);
    buttonNext.setText(getString(R.string.confirm_action));
    buttonNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!validator.validate()) return;
        Log.d("otp1", "otp submitted");
        sendOtp(otpView.getText(), true);
      }
    });

    otpTextWatcher = new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (autoSubmitEnabled) {
          // The watcher is attached to etOtp4, but the length check uses the whole text from
          // otpView.getText(), so a send happens only when that combined text is exactly four
          // characters long.
          if (otpView.getText().length() == 4) {
            sendOtp(otpView.getText(), true);
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    otpView.etOtp4.addTextChangedListener(otpTextWatcher);
    otpView.etOtp4.setOnEditorActionListener(new TextView.OnEditorActionListener() {

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 5 is EditorInfo.IME_ACTION_NEXT. Any other action returns false and is left to the
        // system.
        if (actionId == 5) {
          if (!validator.validate()) {
            return false;
          }
          sendOtp(otpView.getText(), true);
          return true;
        }
        return false;
      }
    });
    // show the IVR button after 20 seconds unless the user came from the IVR screen
    new Handler().postDelayed(new Runnable() {

      @Override
      public void run() {
        // Any exception here, including one from a null arguments bundle, is printed and
        // swallowed, and the IVR button stays hidden.
        try {
          boolean isIvr = getArguments().getBoolean("fromIvrScreen", false);
          if (!isIvr) {
            buttonIvr.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, 20 * 1000);
    buttonIvr.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The fixed value goes through the same OtpRequest path as a real code and also turns off
        // auto-submit.
        sendOtp("need_ivr", true);
      }
    });
    return rootView;
  }

  @Override
  public void onEvent(final Bus.BusEvent pvent) {
    if (pvent instanceof OtpReceivedEvent) {
      Activity activity = getActivity();
      if (activity != null) {
        // sendOtp touches views, so the event is moved onto the UI thread. If the fragment has no
        // activity, the event is dropped.
        activity.runOnUiThread(new Runnable() {

          @Override
          public void run() {
            sendOtp(((OtpReceivedEvent) pvent).getOtp(), false);
          }
        });
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Codes that arrive while the fragment is paused are not delivered to it.
    Bus.getInstance().unsubscribe(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    Bus.getInstance().subscribe(this, OtpReceivedEvent.class.getSimpleName());
  }
}

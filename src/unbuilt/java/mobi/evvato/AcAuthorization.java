/*
 * Runs a login flow on a pager with swiping turned off, so pages change only through code.
 * startAuthorization arms a 25-second timer and shows a non-cancelable progress dialog; any Bus
 * event received while resumed hides the dialog and cancels the timer, then an AuthStepResponse
 * goes to the UI thread and an AuthCodeEvent fills the code on page index 2. The activity
 * subscribes only between onResume and onPause, and finishes on resume once the "is_auth"
 * preference is true.
 */
package mobi.evvato;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Timer;
import java.util.TimerTask;

import mobi.evvato.adapters.AuthPagerAdapter;
import mobi.evvato.events.AuthCodeEvent;
import mobi.evvato.events.AuthStepResponse;
import mobi.evvato.widgets.NonSwippingViewPager;

public class AcAuthorization extends BaseActivity implements Bus.Subscriber {

    NonSwippingViewPager pager;
    AuthPagerAdapter pagerAdapter;
    boolean authorizing;
    ProgressDialog progressDialog;
    String authValue;

    protected Timer timeoutTimer = null;
    private TimerTask timeoutTask = null;

    final void dismissProgress() {
        runOnUiThread(new AuthProgressHider(this));
    }

    // Gives up waiting for the server after 25 seconds
    private void startTimeout() {
        timeoutTimer = new Timer();

        timeoutTask = new AuthTimeoutTask(this);
        // 25 * 1000L is 25000 ms; a fresh Timer is made on each call because a cancelled Timer
        // cannot schedule again.
        timeoutTimer.schedule(timeoutTask, 25 * 1000L);
    }

    public void setAuthValue(String value) {
        authValue = value;
    }

    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    public void startAuthorization() {
        startTimeout();
        // The timer starts even when the dialog is already up or the activity is paused; only the
        // dialog is skipped.
        if (!progressDialog.isShowing() && !isActivityPaused()) {
            runOnUiThread(new AuthProgressShower(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set as the current activity before super.onCreate; onDestroy clears it.
        App.getInstance().setCurrentActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ac_authorization);

        pager = (NonSwippingViewPager) findViewById(ResId.vpAuthorization);
        pager.setPagingEnabled(false);
        pagerAdapter = new AuthPagerAdapter(this, (NonSwippingViewPager) pager);
        pagerAdapter.restoreInstanceState(savedInstanceState);
        pager.setAdapter(pagerAdapter);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringIds.wait_msg));
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().setCurrentActivity((BaseActivity) null);
        // Cancels a pending timeout so its task does not run after the activity is destroyed.
        cancelTimeout();
        super.onDestroy();
    }

    @Override
    public void onEvent(BusEvent event) {
        // Progress is hidden and the timeout cancelled for every event, before its type is
        // checked.
        dismissProgress();
        cancelTimeout();
        if (event instanceof AuthStepResponse) {
            AuthStepResponse authStepRes = (AuthStepResponse) event;
            App.log("AuthStepResponse received! Step=" + authStepRes.getStep() + " Error=" + authStepRes.getError());
            runOnUiThread(new AuthStepHandler(this, authStepRes));
        }
        // A code is applied only while the pager shows index 2; at any other page it is dropped.
        if (event instanceof AuthCodeEvent && pager.getCurrentItem() == 2) {
            pagerAdapter.setCode(((AuthCodeEvent) event).getCode());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bus.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pager.getCurrentItem() == 1 && getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }

        Bus.getInstance().register(this, AuthCodeEvent.class.getSimpleName());
        Bus.getInstance().register(this, AuthStepResponse.class.getSimpleName());

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_auth", false)) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state before super saves the views; onCreate passes the same
        // bundle to restoreInstanceState.
        pagerAdapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}

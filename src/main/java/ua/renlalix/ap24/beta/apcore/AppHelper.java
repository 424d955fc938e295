package ua.renlalix.ap24.beta.apcore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.apcore.model.Card;
import ua.renlalix.core.utils.DeviceUtils;

/**
 * Helpers of the older screens: the screen and application context, parameters handed between
 * screens, device data for requests, and screens opened through {@link Navigator}.
 */
public final class AppHelper {

    public static final Context context = AppContext.getContext();
    public static final Context appContext = context;
    /** The activity on screen; the screen host sets it. */
    public static Activity activity;
    public static Activity currentActivity;
    public static final String osVersion = Build.VERSION.RELEASE;

    private static final String KEY_FINGERPRINT = "fingerprint_data";
    private static final Map<String, Object> cache = new HashMap<>();

    private AppHelper() {
    }

    public static void initActivity(Activity host) {
        Navigator.attachActivity(host);
    }

    /** Whether the older screens can send requests: the application has a context. */
    public static boolean isReady() {
        return context != null;
    }

    public static String getString(int resId) {
        return Navigator.getString(resId);
    }

    public static CharSequence getText(int resId) {
        return context.getText(resId);
    }

    public static SharedPreferences getPreferences() {
        return AppCore.getPreferences();
    }

    public static SharedPreferences getPrefs() {
        return Navigator.getPrefs();
    }

    // ---- data handed between screens

    public static Map<String, Object> getParams() {
        return AppCore.getParams();
    }

    public static void putParams(Map<String, Object> params) {
        AppCore.storeParams(params);
    }

    /** Answers kept for the screens that follow (company services, addresses). */
    public static Map<String, Object> getCache() {
        return cache;
    }

    /** A screen found its data gone (the app was restarted): back to the start of the service. */
    public static void handleMissingCache() {
        Navigator.goToMainMenu();
    }

    public static List<Card> getCards() {
        return AppCore.getCards();
    }

    public static String getPhoneNumber() {
        return AppCore.getPhone();
    }

    // ---- device data for requests

    public static String getImei() {
        return DeviceUtils.getDeviceId(context);
    }

    public static String getRealImei(Context context) {
        return DeviceUtils.getImeiGenerated(context);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        return DeviceUtils.getApplicationVersion(context);
    }

    public static String getCookie() {
        String session = AppCore.getSessionId();
        return session != null ? session : "";
    }

    public static boolean isFingerprintSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return manager != null && manager.isHardwareDetected();
    }

    /** The stored data of sign-in by fingerprint, or null when it is not set up. */
    public static String getFingerprintData(Context context) {
        return getPreferences().getString(KEY_FINGERPRINT, null);
    }

    // ---- screens

    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation) {
        Navigator.showFragment(from, screen, args, addToBackStack, AnimationType.toTransition(animation), true);
    }

    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation, boolean replace) {
        Navigator.showFragment(from, screen, args, addToBackStack, AnimationType.toTransition(animation), replace);
    }

    /** A fragment already made, shown in the screen host of from. */
    public static void showFragment(Context from, Fragment fragment, boolean addToBackStack, boolean replace) {
        if (from instanceof FragmentEnvironment) {
            Navigator.navigate(from, fragment, fragment.getClass().getName());
        } else {
            Navigator.showFragment(from, fragment.getClass(), fragment.getArguments(), addToBackStack, Navigator.TransitionType.slide, replace);
        }
    }

    public static void showFragmentByClass(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation) {
        showFragment(from, screen, args, addToBackStack, animation);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, AnimationType.slide);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation) {
        showFragment(from, screen, args, addToBackStack, animation);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation, boolean replace) {
        showFragment(from, screen, args, addToBackStack, animation, replace);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation) {
        showFragment(from, screen, args, addToBackStack, animation);
    }

    public static void startFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation, boolean replace) {
        showFragment(from, screen, args, addToBackStack, animation, replace);
    }

    /** Added over the current screen rather than in its place. */
    public static void addFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, AnimationType animation, boolean replace) {
        showFragment(from, screen, args, addToBackStack, animation, replace);
    }

    public static void goBack(Context from) {
        if (from instanceof Activity) {
            ((Activity) from).onBackPressed();
        } else {
            Navigator.goBack();
        }
    }

    public static void popBackStack() {
        if (currentActivity instanceof FragmentActivity) {
            ((FragmentActivity) currentActivity).getSupportFragmentManager().popBackStack();
        }
    }

    public static void hideKeyboard(Context from) {
        if (from instanceof Activity) Navigator.hideKeyboard((Activity) from);
    }

    public static void showDialog(DialogFragment dialog, boolean cancelable) {
        dialog.setCancelable(cancelable);
        Navigator.showDialog(dialog, dialog.getClass().getName());
    }

    public static void showDialog(FragmentActivity host, DialogFragment dialog, String tag) {
        dialog.show(host.getSupportFragmentManager(), tag);
    }

    public static void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded()) dialog.dismissAllowingStateLoss();
    }

    // ---- messages

    public static void showMessage(Context context, CharSequence message) {
        Navigator.showMessage(context, message);
    }

    public static void showMessage(Context context, int resId) {
        Navigator.showMessage(context, resId);
    }

    /** A request failed in a way the screen cannot go on from: the progress closes and the screen with it. */
    public static void handleError() {
        Navigator.dismissProgress();
        Navigator.goBack();
    }

    /** Shows on [counterView] how many chat messages are unread; the view is hidden when there are none. */
    public static void updateUnreadCounter(FragmentActivity activity, android.widget.TextView counterView) {
        if (activity == null || counterView == null) {
            return;
        }
        int unread = mobi.evvato.storage.ChatStorage.getInstance().getUnreadCount();
        counterView.setText(String.valueOf(unread));
        counterView.setVisibility(unread > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}

package ua.renlalix.ap24.beta.apcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.FragmentEnvironment;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.model.Card;

/**
 * Opens the screens of the older part of the app and shows its messages. A fragment is shown in
 * the screen host ({@link FragmentEnvironment}); from any other activity or context a new host is
 * started with it. An activity class is started as an activity.
 */
public final class Navigator {

    /** How a screen comes in. */
    public enum TransitionType {
        slide, master, off
    }

    /** The application context. */
    public static final Context context = AppContext.getContext();
    /** The context for work without a screen of its own. */
    public static final Context DEFAULT = context;

    /** The activity on screen, set by the screen host. */
    public static Activity currentActivity;

    private static ServiceId serviceId;
    private static String currentTag;
    private static ProgressDialog progress;

    private Navigator() {
    }

    public static void attachActivity(Activity activity) {
        currentActivity = activity;
        AppHelper.activity = activity;
        AppHelper.currentActivity = activity;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static ServiceId getServiceId() {
        return serviceId;
    }

    public static void setServiceId(ServiceId id) {
        serviceId = id;
    }

    public static String getCurrentTag() {
        return currentTag;
    }

    public static String getPhoneNumber() {
        return AppCore.getPhone();
    }

    public static String getLogin() {
        return AppCore.getLogin();
    }

    public static List<Card> getCards() {
        return AppCore.getCards();
    }

    // ---- screens

    public static void startFragment(Context from, Class<?> screen) {
        showFragment(from, screen, null, false, TransitionType.off, true);
    }

    public static void startFragment(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, false, TransitionType.off, true);
    }

    /** A new screen over the current one. */
    public static void start(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void openScreen(Context from, Class<?> screen) {
        showFragment(from, screen, null, true, TransitionType.slide, true);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack) {
        showFragment(from, screen, args, addToBackStack, TransitionType.slide, true);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition) {
        showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void openScreen(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition, boolean replace) {
        showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    public static void open(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void open(Context from, Class<?> screen, Bundle args, boolean addToBackStack) {
        showFragment(from, screen, args, addToBackStack, TransitionType.slide, true);
    }

    public static void open(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition) {
        showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void open(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition, boolean replace) {
        showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    /** Into the container of the screen host that owns the fragment manager. */
    public static void open(FragmentManager manager, Class<?> screen, Bundle args) {
        Fragment fragment = createFragment(screen, args);
        if (fragment != null) commit(manager, fragment, true, TransitionType.slide, true);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition) {
        showFragment(from, screen, args, addToBackStack, transition, true);
    }

    public static void openFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition, boolean replace) {
        showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    public static void navigate(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void navigate(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition, boolean replace) {
        showFragment(from, screen, args, addToBackStack, transition, replace);
    }

    /** A fragment already made, under the tag. */
    public static void navigate(Context from, Fragment fragment, String tag) {
        if (from instanceof FragmentEnvironment) {
            currentTag = tag;
            commit(((FragmentActivity) from).getSupportFragmentManager(), fragment, true, TransitionType.slide, true, tag);
        } else {
            showFragment(from, fragment.getClass(), fragment.getArguments(), true, TransitionType.slide, true);
        }
    }

    public static void showFragment(Context from, Class<?> screen, Bundle args) {
        showFragment(from, screen, args, true, TransitionType.slide, true);
    }

    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack) {
        showFragment(from, screen, args, addToBackStack, TransitionType.slide, true);
    }

    /**
     * Shows the screen: an activity class is started; a dialog fragment is shown over the current
     * screen; any other fragment goes into the screen host, replacing the current fragment or
     * added over it, and on the back stack when asked.
     */
    public static void showFragment(Context from, Class<?> screen, Bundle args, boolean addToBackStack, TransitionType transition, boolean replace) {
        if (from == null) from = currentActivity != null ? currentActivity : context;
        if (Activity.class.isAssignableFrom(screen)) {
            Intent intent = new Intent(from, screen);
            if (args != null) intent.putExtras(args);
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
            return;
        }
        if (DialogFragment.class.isAssignableFrom(screen) && from instanceof FragmentActivity) {
            DialogFragment dialog = (DialogFragment) createFragment(screen, args);
            if (dialog != null) dialog.show(((FragmentActivity) from).getSupportFragmentManager(), screen.getName());
            return;
        }
        if (from instanceof FragmentEnvironment) {
            Fragment fragment = createFragment(screen, args);
            if (fragment != null) {
                commit(((FragmentActivity) from).getSupportFragmentManager(), fragment, addToBackStack, transition, replace);
            }
            return;
        }
        Bundle extras = args != null ? new Bundle(args) : new Bundle();
        extras.putString("fragment", screen.getName());
        Intent intent = new Intent(from, FragmentEnvironment.class);
        intent.putExtras(extras);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    private static Fragment createFragment(Class<?> screen, Bundle args) {
        try {
            Fragment fragment = (Fragment) screen.getDeclaredConstructor().newInstance();
            if (args != null) fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            ua.renlalix.ap24.beta.utils.DebugLog.logException(e);
            return null;
        }
    }

    private static void commit(FragmentManager manager, Fragment fragment, boolean addToBackStack, TransitionType transition, boolean replace) {
        commit(manager, fragment, addToBackStack, transition, replace, "frag_" + fragment.getClass().getSimpleName());
    }

    private static void commit(FragmentManager manager, Fragment fragment, boolean addToBackStack, TransitionType transition, boolean replace, String tag) {
        currentTag = tag;
        FragmentTransaction transaction = manager.beginTransaction();
        if (transition == TransitionType.slide) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (transition == TransitionType.master) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (replace) {
            transaction.replace(ViewIds.master_ll, fragment, tag);
        } else {
            transaction.add(ViewIds.master_ll, fragment, tag);
        }
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public static void showDialog(DialogFragment dialog, String tag) {
        if (currentActivity instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) currentActivity).getSupportFragmentManager(), tag);
        }
    }

    /** Closes the dialog shown under the tag. */
    public static void dismissDialog(String tag) {
        if (currentActivity instanceof FragmentActivity) {
            Fragment dialog = ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag(tag);
            if (dialog instanceof DialogFragment) ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    public static void goBack() {
        if (currentActivity != null) currentActivity.onBackPressed();
    }

    public static void back() {
        goBack();
    }

    /** Closes the older screens and goes back to the app's main screen. */
    public static void goToMainMenu() {
        if (currentActivity instanceof FragmentEnvironment) {
            currentActivity.finish();
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- messages

    public static void showMessage(CharSequence message) {
        showMessage(currentActivity != null ? currentActivity : context, message);
    }

    public static void showMessage(Context context, int resId) {
        showMessage(context, context.getString(resId));
    }

    /** In a dialog over the activity; as a toast without one. */
    public static void showMessage(Context context, CharSequence message) {
        if (message == null || message.length() == 0) return;
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(context != null ? context : Navigator.context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showError(String message) {
        showMessage(message);
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, String message, int duration) {
        if (message != null) Toast.makeText(context, message, duration).show();
    }

    public static void onInternetMissing() {
        showMessage(getString(R.string.no_internet_connection));
    }

    /** An indeterminate progress dialog over the activity while a request runs. */
    public static void showProgress(Context context) {
        showProgress(context, false);
    }

    public static void showProgress(Context context, boolean cancelable) {
        Context host = context instanceof Activity ? context : currentActivity;
        if (!(host instanceof Activity) || ((Activity) host).isFinishing()) return;
        dismissProgress();
        progress = new ProgressDialog(host);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.show();
    }

    public static void dismissProgress() {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (Exception ignored) {
                // the activity of the dialog is gone
            }
            progress = null;
        }
    }
}

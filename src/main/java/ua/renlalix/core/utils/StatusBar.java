package ua.renlalix.core.utils;

import android.app.Activity;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;

/**
 * Status bar colour and icon helpers for screens that change them while shown.
 */
public final class StatusBar {

    private StatusBar() {}

    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity != null) {
            AttrUtils.applyFlag(activity, light);
        }
    }

    public static void setLightIcons(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /** Gives the status bar back the colour and icon flag of the activity's theme. */
    public static void restore(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.statusBarColor, value, true)) {
            activity.getWindow().setStatusBarColor(value.data);
        }
        AttrUtils.apply(fragment);
    }

    public static void restoreStatusBar(Fragment fragment) {
        restore(fragment);
    }
}

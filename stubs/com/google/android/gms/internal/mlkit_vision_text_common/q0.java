// Stands in for helpers of an obfuscated library class: status and navigation bar colours and icon flags.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

public final class q0 {

    private q0() {}

    /** Dark status bar icons when light is true, light icons otherwise. */
    public static void a(Activity activity, boolean light) {
        Window window = activity.getWindow();
        if (window != null) {
            new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
        }
    }

    /** Gives the status bar back the colour of the activity's theme. */
    public static void b(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && activity.getWindow() != null) {
            Integer color = themeValue(activity, android.R.attr.statusBarColor);
            if (color != null) {
                activity.getWindow().setStatusBarColor(color);
            }
        }
    }

    /** Gives the status bar back the colour and the icon flag of the activity's theme. */
    public static void c(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && activity.getWindow() != null) {
            b(fragment);
            Integer light = themeValue(activity, android.R.attr.windowLightStatusBar);
            a(activity, light != null && light != 0);
        }
    }

    /** Sets the navigation bar colour and icon flag that the activity's theme asks for. */
    public static void d(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Integer color = themeValue(activity, android.R.attr.navigationBarColor);
        if (color != null) {
            window.setNavigationBarColor(color);
        }
        Integer light = themeValue(activity, android.R.attr.windowLightNavigationBar);
        new WindowInsetsControllerCompat(window, window.getDecorView())
                .setAppearanceLightNavigationBars(light != null && light != 0);
    }

    private static Integer themeValue(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        return activity.getTheme().resolveAttribute(attr, value, true) ? value.data : null;
    }
}

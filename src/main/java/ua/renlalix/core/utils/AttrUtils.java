package ua.renlalix.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Static helpers for theme attributes, resource colours and the status bar icon flag.
 */
public final class AttrUtils {

    private AttrUtils() {}

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static Drawable getDrawableCompat(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    /** The colour the theme gives the attribute. */
    public static int resolveColor(Context context, int colorAttr) {
        return ViewUtils.resolveColor(context, colorAttr);
    }

    /** Dark status bar icons when light is true, light icons otherwise. */
    public static void applyFlag(Activity activity, boolean light) {
        if (activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Puts the status bar icon flag back to what the theme of the fragment's activity asks for. */
    public static void apply(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        TypedValue value = new TypedValue();
        boolean light = activity.getTheme().resolveAttribute(android.R.attr.windowLightStatusBar, value, true) && value.data != 0;
        applyFlag(activity, light);
    }

    public static void release(Fragment fragment) {
        apply(fragment);
    }

    public static void reset(Fragment fragment) {
        apply(fragment);
    }

    public static void unbindResTintColor(Fragment fragment) {
        apply(fragment);
    }
}

package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import ua.renlalix.p24core.utils.ThemeHelper;

/**
 * Sizes and looks of the older screens: dp to pixels, the status bar's height, and the app
 * theme, which a screen applies before it sets its content.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** The name of the app theme ("P24Light", "P24Dark", ...). */
    public static String getThemeName() {
        return ThemeHelper.ThemeManager.getCurrentTheme().name();
    }

    public static void apply(Context context) {
        ThemeHelper.applyTheme(context);
    }

    public static void applyDensity(Context context) {
        apply(context);
    }

    public static void init(Context context) {
        apply(context);
    }
}

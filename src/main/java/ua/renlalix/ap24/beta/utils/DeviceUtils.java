package ua.renlalix.ap24.beta.utils;

import android.os.Build;

import ua.renlalix.ap24.beta.AppContext;

/**
 * What the device is: a tablet, or a system whose dialogs use the Holo theme.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A screen at least 600 dp wide on its shorter side. */
    public static boolean isTablet() {
        return AppContext.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Systems before Android 5 show pickers in the Holo theme. */
    public static boolean useHoloDialogTheme() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}

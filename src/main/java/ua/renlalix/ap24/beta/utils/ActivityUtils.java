package ua.renlalix.ap24.beta.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.core.network.config.NetworkConfig;
import ua.renlalix.p24core.utils.ThemeHelper;

/**
 * Prepares an activity of the older screens: the app theme, and the activity that messages and
 * screens are shown on.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Call before the content is set. */
    public static void setup(Activity activity) {
        ThemeHelper.applyTheme(activity);
        Navigator.attachActivity(activity);
    }

    public static void setupActivity(Activity activity) {
        setup(activity);
    }

    /** Whether the activity draws under a translucent status bar. */
    public static boolean hasTranslucentStatus(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtils.getStatusBarHeight(context);
    }

    /** The network configuration the app's requests are sent with. */
    public static NetworkConfig.Configuration getConfig(Context context) {
        return NetworkConfig.INSTANCE.getConfiguration();
    }
}

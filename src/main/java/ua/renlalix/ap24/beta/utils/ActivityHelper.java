package ua.renlalix.ap24.beta.utils;

import android.app.Activity;

/**
 * The activity preparation of {@link ActivityUtils} under the names the older map and service
 * screens use.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void applyTheme(Activity activity) {
        ActivityUtils.setup(activity);
    }

    public static void prepare(Activity activity) {
        ActivityUtils.setup(activity);
    }

    public static void setupActivity(Activity activity) {
        ActivityUtils.setup(activity);
    }
}

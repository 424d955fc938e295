package ua.renlalix.ap24.beta.utils;

import android.app.Activity;

/**
 * The activity preparation of {@link ActivityUtils} for the confirmation activities.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    public static void apply(Activity activity) {
        ActivityUtils.setup(activity);
    }
}

package ua.renlalix.ap24.beta.features.progress;

import android.app.Activity;

/**
 * Closes the progress dialog, as {@link ua.renlalix.ap24.beta.ui.progress.DepositProgressHandler}.
 */
public final class DepositProgressHandler {

    private DepositProgressHandler() {
    }

    public static void hide(Activity activity) {
        ua.renlalix.ap24.beta.ui.progress.DepositProgressHandler.hide(activity);
    }
}

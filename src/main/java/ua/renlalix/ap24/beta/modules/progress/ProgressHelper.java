package ua.renlalix.ap24.beta.modules.progress;

import android.app.Activity;

/**
 * Hides the progress that ProgressDialogUtil shows without a tag.
 */
public final class ProgressHelper {

    private ProgressHelper() {
    }

    public static void hide(Activity activity) {
        ProgressDialogUtil.hide(activity);
    }
}

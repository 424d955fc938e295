package ua.renlalix.ap24.beta.modules.progress;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A blocking progress dialog over an activity. Each dialog is kept under its activity and a tag,
 * so the code that shows it under a tag hides it with the same tag; show without a tag and hide
 * without a tag use the default one.
 */
public class ProgressDialogUtil {

    private static final String DEFAULT_TAG = "progress_dialog";
    private static final Map<String, ProgressDialog> dialogs = new HashMap<>();

    private static String key(Activity activity, String tag) {
        return System.identityHashCode(activity) + "/" + tag;
    }

    public void show(Activity activity) {
        show(activity, DEFAULT_TAG);
    }

    /**
     * Does nothing when the activity is gone or a dialog under this tag is already showing.
     */
    public void show(Activity activity, String tag) {
        if (activity == null || activity.isFinishing()) return;
        String key = key(activity, tag);
        ProgressDialog dialog = dialogs.get(key);
        if (dialog != null && dialog.isShowing()) return;
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialogs.put(key, dialog);
        dialog.show();
    }

    public static void hide(Activity activity) {
        hide(activity, DEFAULT_TAG);
    }

    public static void hide(Activity activity, String tag) {
        if (activity == null) return;
        ProgressDialog dialog = dialogs.remove(key(activity, tag));
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window went with its activity
            }
        }
    }
}

package ua.renlalix.permissions;

import android.app.Activity;
import android.widget.Toast;

import dynamic.components.R;

/** Tells the user that the permissions could not be asked for, and closes the screen. */
public final class PermissionErrorHandler {
    private PermissionErrorHandler() {
    }

    public static void handle(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.perm_perm_controller_def_msg), Toast.LENGTH_LONG).show();
        activity.finish();
    }
}

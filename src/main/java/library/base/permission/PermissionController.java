package library.base.permission;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

/** A fragment's own permission controller (see ua.renlalix.permissioncontroller.PermissionController). */
public class PermissionController extends ua.renlalix.permissioncontroller.PermissionController {

    public PermissionController(Fragment fragment, SharedPreferences preferences, PermissionStyle style) {
        super(fragment, preferences, style);
    }

    /** Whether a denied request shows the explanation dialog. */
    public void setRationaleEnabled(boolean enabled) {
        setShowExplanationDialog(enabled);
    }

    public void handleResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionsRequestResponse(context, requestCode, permissions, grantResults);
    }
}

package lib.base.permissions;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.io.File;

import ua.renlalix.permissioncontroller.PermissionListener;

/**
 * Gets a screen the storage permission that writing into its directory needs, and makes the
 * directory once it is granted.
 */
public class PermissionHelper extends ua.renlalix.permissioncontroller.PermissionController {
    private final File directory;

    public PermissionHelper(Fragment fragment, File directory, PermissionHelperColors colors) {
        super(fragment, fragment.requireContext().getSharedPreferences("PermissionController", Context.MODE_PRIVATE), colors);
        this.directory = directory;
    }

    /** Asks for the storage permission (with the explanation dialog when told to) and makes the directory. */
    public void init(boolean showExplanationDialog) {
        setShowExplanationDialog(showExplanationDialog);
        requestPermissions(new PermissionListener() {
            @Override
            public void onGranted() {
                if (directory != null && !directory.exists()) directory.mkdirs();
            }

            @Override
            public boolean onDenied() {
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        handlePermissionsRequestResponse(context, requestCode, permissions, grantResults);
    }
}

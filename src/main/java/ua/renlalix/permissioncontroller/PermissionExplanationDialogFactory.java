package ua.renlalix.permissioncontroller;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Creates and shows a dialog that explains the requested permissions.
 * <p>
 * See {@link DefaultPermissionExplanationDialogFactory} for details.
 */
public interface PermissionExplanationDialogFactory {
    /**
     * Returns the dialog already shown. PermissionController keeps it so it does not open a second
     * one while it is showing.
     */
    AlertDialog createAndShow(Activity activity, String explanationMessage, List<PermissionItem> permissionItem, PermissionListener listener);
}

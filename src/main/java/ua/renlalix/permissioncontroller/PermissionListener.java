package ua.renlalix.permissioncontroller;

/**
 * Callback for the result of a permission request.
 */
public interface PermissionListener {
    /**
     * Called when the permission is granted.
     */
    void onGranted();

    /**
     * Called when the permission is denied.
     */
    boolean onDenied();
}

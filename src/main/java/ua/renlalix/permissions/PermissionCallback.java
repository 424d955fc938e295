package ua.renlalix.permissions;

/** Hears whether a permission request was granted (onGranted) or denied (onDenied). */
public interface PermissionCallback extends ua.renlalix.permissioncontroller.PermissionListener {
}

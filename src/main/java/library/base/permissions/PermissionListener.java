package library.base.permissions;

/** Hears whether a permission request was granted (onGranted) or denied (onDenied). */
public interface PermissionListener extends ua.renlalix.permissioncontroller.PermissionListener {
}

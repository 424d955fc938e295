package lib.base.permission;

import ua.renlalix.permissioncontroller.PermissionListener;

/**
 * The runtime permission requests that screens make through their fragment's controller
 * (ua.renlalix.permissioncontroller.PermissionController implements it and the other
 * PermissionController names of the code).
 */
public interface PermissionController {

    /** True when every one of these permissions is granted. */
    boolean isGranted(String... permissions);

    /** Asks for the permissions; the listener hears the grant or the denial. */
    void request(PermissionListener listener, String... permissions);

    void requestPermission(PermissionListener listener, String... permissions);

    /** Asks for the permissions, each shown with its own explanation. */
    void requestPermission(PermissionListener listener, lib.base.permissions.PermissionRequest... requests);

    void addListener(PermissionListener listener, String... permissions);
}

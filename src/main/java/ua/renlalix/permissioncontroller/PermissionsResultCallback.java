package ua.renlalix.permissioncontroller;

import java.util.List;

/**
 * Callback receiving a list of permissions.
 */
public interface PermissionsResultCallback {

    /**
     * The list is untyped, so callers and implementations must agree on the element type.
     */
    void onPermissionsResult(List permissions);

}

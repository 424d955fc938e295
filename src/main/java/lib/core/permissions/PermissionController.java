package lib.core.permissions;

/** The permission requests of a screen; see lib.base.permission.PermissionController. */
public interface PermissionController extends lib.base.permission.PermissionController {
}

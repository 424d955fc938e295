package lib.base.permissions;

/** A permission to ask for and the explanation shown when the user has denied it before. */
public class PermissionRequest {
    public final String permission;
    public final String description;

    public PermissionRequest(String permission, String description) {
        this.permission = permission;
        this.description = description;
    }
}

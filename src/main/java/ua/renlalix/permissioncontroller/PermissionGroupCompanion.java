package ua.renlalix.permissioncontroller;

/** The companion of {@link PermissionGroup}: finds the group of a permission. */
public final class PermissionGroupCompanion {

    /** The first group, in declaration order, that lists [permission]; null when none does. */
    public PermissionGroup findByPermission(String permission) {
        return PermissionLookup.findByPermission(permission);
    }
}

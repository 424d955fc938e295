/*
 * Pairs a permission name with optional flags and group; name and flags are fixed at construction,
 * while group and permissionInfo remain writable public fields.
 */
package ua.renlalix.permissioncontroller;

import android.content.pm.PermissionInfo;

public final class PermissionItem {

    public final String name;
    public PermissionInfo permissionInfo;
    public final int flags;
    public String group;

    /**
     * flags becomes 0, and group and permissionInfo start null.
     */
    public PermissionItem(String name) {
        this.flags = 0;
        this.name = name;
    }

    public PermissionItem(String name, int flags) {
        this.name = name;
        this.flags = flags;
    }

    public PermissionItem(String name, String group) {
        this.flags = 0;
        this.name = name;
        this.group = group;
    }
}

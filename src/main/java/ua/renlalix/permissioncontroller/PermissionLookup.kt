/*
 * Returns the first permission group whose permission list contains the given name, or null if
 * none does.
 */
@file:JvmName("PermissionLookup")

package ua.renlalix.permissioncontroller

fun findByPermission(permission: String): PermissionGroup? {
    return PermissionGroup.values().find {
        permission in it.listPermission
    }
}

package ua.renlalix.core.base

import ua.renlalix.permissioncontroller.PermissionController

/** A screen's runtime permissions: what is granted, and the controller that asks for the rest. */
class PbPermissions(val controller: PermissionController) {
    val handler: PermissionController
        get() = controller

    fun isGranted(vararg permissions: String): Boolean = controller.isGranted(*permissions)

    fun hasPermission(permission: String): Boolean = controller.isGranted(permission)
}

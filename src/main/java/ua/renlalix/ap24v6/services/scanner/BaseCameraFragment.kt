/*
 * Base fragment for camera screens that asks for the camera permission each time it starts and
 * calls onCameraReady once the permission is granted. It uses the fragment's permission controller
 * with an explanation dialog and the perm_uncontact_camera text. A permission page view is logged
 * to analytics only when the camera permission is not yet held. If permissionController is null,
 * no request is made and onCameraReady is never called. The view model is fixed to
 * BaseScannerViewModel for every subclass.
 */
package ua.renlalix.ap24v6.services.scanner

import android.Manifest
import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.permissioncontroller.PermissionItem
import ua.renlalix.permissioncontroller.PermissionListener

abstract class BaseCameraFragment : BaseP24Fragment<BaseScannerViewModel>() {

    override val resId: Int = 0
    /**
     * Final, so subclasses cannot supply a different view model class.
     */
    final override val viewModelClass: Class<BaseScannerViewModel> = BaseScannerViewModel::class.java

    final override fun onStart() {
        super.onStart()
        val permissions = listOf(
            PermissionItem(
                Manifest.permission.CAMERA,
                getString(R.string.perm_uncontact_camera)
            )
        )
        permissionController?.setShowExplanationDialog(true)
        if (permissionController?.checkSelfPermission(Manifest.permission.CAMERA) == false) {
            AnalyticsProvider.openPage(ServiceView("permission", "single_permission", "scanner", "vision"))
        }
        // On denial, returning true shows the controller's denial message, and onCameraReady is
        // not called.
        permissionController?.requestPermissions(object : PermissionListener {
            override fun onGranted() = onCameraReady()

            // A refusal shows the controller's denial message.
            override fun onDenied(): Boolean = true
        }, permissions)

    }

    /**
     * Does nothing by default. Subclasses override it to open the camera, and it runs only from
     * the grant callback in onStart.
     */
    open fun onCameraReady() {

    }

    class EmptyViewModel : BaseViewModel() {

    }
}

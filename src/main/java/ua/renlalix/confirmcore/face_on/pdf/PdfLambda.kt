/*
 * Groups several unrelated deferred actions behind one function type. The caller picks an action
 * with switchId and passes the object it acts on as payload. Each branch casts payload to the type
 * it needs, so pairing an id with the wrong payload throws ClassCastException.
 */
package ua.renlalix.confirmcore.face_on.pdf

import android.content.Context
import android.location.LocationManager
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.sms.SmsFormFragment
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment
import ua.renlalix.core.location.LocationHelperBase
import ua.renlalix.core.location.LocationHelperImpl
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.utils.KeyboardUtils

// Shared deferred action; switchId selects which of the bundled actions runs on payload.
class PdfLambda(val payload: Any?, val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                // Case 0 is the view model factory for FaceOnPdfFragment. It combines the host
                // activity's manager with the fragment's arguments.
                val faceOnPdfFragment = payload as FaceOnPdfFragment
                val activity = faceOnPdfFragment.requireActivity()
                val manager = (activity as BaseAuthActivity<*, *>).manager
                val args = faceOnPdfFragment.argsLazy.value
                return FaceOnBaseViewModel(manager, args)
            }
            1 -> {
                (payload as SmsFormFragment).activity?.let { KeyboardUtils.hide(it) }
                return Unit
            }
            2 -> {
                (payload as StaticPasswordFormFragment<*>).activity?.let { KeyboardUtils.hide(it) }
                return Unit
            }
            3 -> {
                // A null result makes the cast below throw.
                val systemService = (payload as LocationHelperImpl).context.getSystemService(Context.LOCATION_SERVICE)
                return systemService as LocationManager
            }
            4 -> {
                (payload as LocationHelperBase).lastLocation = null
                return Unit
            }
            else -> return SnackbarHelper.dismiss(payload as SnackbarHelper)
        }
    }
}

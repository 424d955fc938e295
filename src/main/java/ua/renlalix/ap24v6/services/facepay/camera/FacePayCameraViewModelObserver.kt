package ua.renlalix.ap24v6.services.facepay.camera

import ua.renlalix.ap24v6.services.transfer.settings.PaymentsSettingsEvent
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.getNavRouter2

/**
 * Observer callbacks of [FacePayCameraViewModel]'s screen; [kind] selects which one this instance runs. Kind 0: once
 * the last face photo is uploaded, goes back with FacePay24PhotosAdded, so the screen that opened the camera goes on
 * with the new photos.
 */
class FacePayCameraViewModelObserver(private val viewModel: FacePayCameraViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.getNavRouter2().backWithResult(NavResult(PaymentsSettingsEvent.FacePay24PhotosAdded))
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}

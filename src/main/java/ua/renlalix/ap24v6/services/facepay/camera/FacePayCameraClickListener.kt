/*
 * Routes the camera screen's button clicks by index. Most clicks are forwarded to the view model,
 * while cases 1, 2, 5 and 7 work on the camera and views directly, and every index from 8 up runs
 * the tutorial continue action for the centre views.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.gone

/**
 * Click handlers of [FacePayCameraFragment]; [index] selects which one this instance runs.
 */
class FacePayCameraClickListener(
    val fragment: FacePayCameraFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.viewModel.onNavigationIconClick()
            }
            1 -> {
                // The icon and the flash call are set to the new state before the isFlashOn flag
                // is flipped, so the flag always holds the old state inside this branch.
                if (fragment.isFlashOn) {
                    fragment.binding?.flashButton?.setImageResource(R.drawable.ic_flash_off)
                    fragment.switchFlash(false)
                } else {
                    fragment.binding?.flashButton?.setImageResource(R.drawable.ic_flash_on)
                    fragment.switchFlash(true)
                }
                fragment.isFlashOn = !fragment.isFlashOn
            }
            2 -> {
                val cameraSource = fragment.cameraSource
                // Facing toggles between 0 and 1, and any non-zero facing becomes 0. The flash
                // button stays visible only for facing 0.
                cameraSource.changeFacing(if (cameraSource.facing == 0) 1 else 0)
                fragment.showFlashButton(fragment.cameraSource.facing == 0)
                // The camera source running in the preview is stopped before the camera is started
                // again with the new facing.
                fragment.preview.cameraSource?.stop()
                fragment.startCameraSource()
            }
            3 -> {
                fragment.viewModel.onContinueTutorialClick()
            }
            4 -> {
                fragment.viewModel.onTakePictureClick()
            }
            5 -> {
                // Cases 5 and 7 do the same thing: they restart the camera and hide the
                // taken-photo preview, which goes back to capture mode.
                fragment.startCameraSource()
                fragment.binding?.takenPhotoPreviewLayout?.gone()
            }
            6 -> {
                fragment.viewModel.onSavePhotoClick()
            }
            7 -> {
                fragment.startCameraSource()
                fragment.binding?.takenPhotoPreviewLayout?.gone()
            }
            else -> {
                fragment.viewModel.onContinueTutorialClickFromCenterViews()
            }
        }
    }
}

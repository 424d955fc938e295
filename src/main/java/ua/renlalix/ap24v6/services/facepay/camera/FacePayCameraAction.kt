/*
 * Runs one of two fragment actions chosen by index: index 0 asks the camera preview to lay itself
 * out again, and any other index leaves the face-pay camera screen.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import androidx.fragment.app.FragmentManager
import ua.renlalix.ap24v6.services.facepay.settings.FacePaySettingsFragment
import ua.renlalix.core.utils.createTag

/**
 * Actions of [FacePayCameraFragment]; [index] selects which one this instance runs.
 */
class FacePayCameraAction(
    val fragment: FacePayCameraFragment,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                fragment.preview.requestLayout()
            }
            else -> {
                val fragmentManager = fragment.fragmentManager
                if (fragmentManager != null) {
                    // If a fragment tagged as the settings screen is present, go back one step;
                    // otherwise pop every back-stack entry up to and including the one named
                    // FACE_PAY. With no fragment manager, nothing happens.
                    if (fragmentManager.findFragmentByTag(createTag(FacePaySettingsFragment::class)) != null) {
                        fragment.navigateBack()
                    } else {
                        fragmentManager.popBackStack("FACE_PAY", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            }
        }
    }
}

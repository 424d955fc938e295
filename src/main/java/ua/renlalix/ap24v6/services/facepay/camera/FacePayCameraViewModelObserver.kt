package ua.renlalix.ap24v6.services.facepay.camera

import ua.renlalix.ap24v6.MainView

/**
 * Once the last face photo is uploaded, opens the face-pay settings for the state the camera was
 * opened with. Nothing happens when the fragment is not in a MainView activity.
 */
class FacePayCameraViewModelObserver(private val fragment: FacePayCameraFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (fragment.activity as? MainView)?.openFacePaySettings(fragment.facePayState, true)
    }
}

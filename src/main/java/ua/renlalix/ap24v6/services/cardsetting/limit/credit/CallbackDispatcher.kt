package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraViewModel
import ua.renlalix.core.snackbar.SnackbarMessage

/**
 * A callback whose [kind] picks what it does with [receiver] and [extra]. The code creates it for
 * kind 8 alone (the face-pay camera's photo-completed event); the merged form with the other
 * kinds, which nothing creates, is kept out of the build (src/unbuilt).
 */
class CallbackDispatcher(val kind: Int, val receiver: Any?, val extra: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> {
                val fragment = receiver as FacePayCameraFragment
                // The snackbar is shown only while the fragment still has a view whose parent is
                // a View; otherwise it is skipped silently.
                fragment.view?.parent?.let { parent ->
                    if (parent is View) {
                        fragment.snackbar(
                            parent,
                            SnackbarMessage(2, null, (extra as FacePayCameraViewModel).getString(R.string.photo_id_successfully_added))
                        )
                    }
                }
            }
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}

/*
 * Runs deferred actions for the recognition fragment, chosen by switchId. Ids 0 and any unlisted
 * id cancel the view model, 1 paints the status bar black, and 2 builds the view model from the
 * host activity's manager and the fragment's arguments.
 */
package ua.renlalix.confirmcore.face_on.rekognition

import android.graphics.Color
import ua.renlalix.confirmcore.base.BaseAuthActivity

class RekognitionLambda(val fragment: FaceOnRekognitionFragment, val switchId: Int) : () -> Any? {

    override fun invoke(): Any? {
        val fragment = this.fragment
        when (switchId) {
            0 -> {
                fragment.viewModel.cancel()
                return Unit
            }
            1 -> {
                val window = fragment.requireActivity().window
                if (window != null) {
                    window.statusBarColor = Color.BLACK
                }
                return Unit
            }
            2 -> {
                val activity = fragment.requireActivity()
                // The host must be a BaseAuthActivity, or the cast throws ClassCastException.
                val manager = (activity as BaseAuthActivity<*, *>).manager
                val args = fragment.argsLazy.value
                return FaceOnRekognitionViewModel(manager, args)
            }
            else -> {
                // Id 3, passed as the loading dialog's action, reaches this branch.
                fragment.viewModel.cancel()
                return Unit
            }
        }
    }
}

/*
 * Handles callbacks for FaceOnRekognitionFragment, with switchId selecting the handler. Id 0
 * restarts recognition from a new input model, and id 1 sets the recognition view's content when
 * the binding exists. Any other id turns a detector event into showing a loading dialog, a
 * completion, or an error. The dialog stored on the fragment connects these branches: loading
 * creates it, and completion or error cancels it.
 */
package ua.renlalix.confirmcore.face_on.rekognition

import com.google.android.gms.internal.mlkit_vision_text_common.b0
import com.google.android.gms.internal.mlkit_vision_text_common.c0
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel

class RekognitionEventHandler(val fragment: FaceOnRekognitionFragment, val switchId: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val fragment = this.fragment
        when (switchId) {
            0 -> {
                val model = value as FaceOnInputModel
                // Restarting needs both the session id and the temporary credentials from the
                // model that the view model published.
                fragment.startRekognition(model.awsSessionId, model.tempCreds)
            }
            1 -> {
                val binding = fragment.binding
                if (binding != null) {
                    AltContentHolder.setContent(binding.recognissionView, AltContentHolder.content)
                }
            }
            else -> {
                // The detector reports completion with no value and a failure with its raw error.
                val event = value as? RekognitionEvent
                    ?: if (value == null) RekognitionCompleteEvent else RekognitionErrorEvent(value)
                if (event is RekognitionLoadingEvent) {
                    val activity = fragment.requireActivity()
                    // The result is stored in fragment.dialog so that the completion and error
                    // branches can cancel it. RekognitionLambda case 3 falls into its default
                    // branch, which cancels the view model.
                    fragment.dialog = b0.a(fragment, activity, RekognitionLambda(fragment, 3))
                } else if (event is RekognitionCompleteEvent) {
                    fragment.dialog?.cancel()
                    // The dialog is cancelled before navigation is triggered, so it does not stay
                    // open over the result screen.
                    fragment.viewModel.onRekognitionComplete()
                } else {
                    if (event !is RekognitionErrorEvent) {
                        // Reached only for a RekognitionEvent subtype that is not handled above.
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.dialog?.cancel()
                    val context = fragment.requireContext()
                    val error = c0.a(context, event.error)
                    // onError ignores this if an outcome was already reported.
                    fragment.viewModel.onError(error)
                }
            }
        }
    }
}

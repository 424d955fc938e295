/*
 * Chooses the cancel-confirmation text from the face-pay status and hands it, an attention title
 * and onConfirm to a call with a new ProviderFactory(28).
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.content.Context

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.ap24v6.services.facepay.FacePayState

class CancelDialog {

    fun showCancelConfirmation(context: Context, facePayState: FacePayState, onConfirm: () -> Unit) {
        // Only NOT_EXISTS gets the registration wording, and every other status gets the operation
        // wording.
        val message = if (facePayState.status == FacePayState.Status.NOT_EXISTS) {
            R.string.face_pay_do_you_want_cancel_registration
        } else {
            R.string.face_pay_do_you_want_cancel_operation
        }
        com.bumptech.glide.load.engine.cache.b.A(context, context.getString(message), context.getString(R.string.face_pay_attention), onConfirm, ProviderFactory(28))
    }
}

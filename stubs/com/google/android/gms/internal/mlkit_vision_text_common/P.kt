// Stands in for helpers of an obfuscated library class: a view model's requests for an authorised session and for the
// expired session's restore, and card system icons.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.widget.ImageView
import androidx.activity.result.ActivityResultCallback
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionStateStore

object P {

    /**
     * Asks for an authorised session on behalf of viewModel: an authorised one gives launcher's callback a success at
     * once, otherwise the log-in is asked for and its result reaches that callback.
     */
    @JvmStatic
    fun a(viewModel: Any, launcher: IntentLauncher) {
        if ((SessionDataProvider.getSessionData() as SessionStateStore).isAuthorized()) {
            @Suppress("UNCHECKED_CAST")
            (launcher.activityResultCallback as ActivityResultCallback<Any?>).onActivityResult(AuthSuccess(null))
        } else {
            AuthSessionManager.requestAuth(null) { launcher.launch(it, true) }
        }
    }

    /** Shows the payment system icon of the card number in image. */
    @JvmStatic
    fun b(image: ImageView, number: String) {
        image.setImageResource(
            when {
                number.startsWith("4") -> R.drawable.ic_visa_24
                number.startsWith("5") -> R.drawable.ic_mastercard_color
                number.startsWith("62") -> R.drawable.ic_unionpay_24
                number.startsWith("6") -> R.drawable.ic_maestro
                else -> R.drawable.ic_card
            }
        )
    }

    /**
     * Asks for the expired session to be restored; the result reaches launcher's callback. A refused restore (another
     * auth flow is running) launches nothing.
     */
    @JvmStatic
    fun c(viewModel: Any, launcher: IntentLauncher) {
        AuthSessionManager.restoreSessionInternal(null, false)?.let { launcher.launch(it, true) }
    }
}

// Stands in for helpers of an obfuscated library class: session restore requests of view models and card system icons.
package com.google.android.gms.internal.mlkit_vision_text_common

import android.widget.ImageView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.p24core.auth.IntentLauncher

object P {

    /** Asks for the session to be restored on behalf of viewModel; the result reaches launcher's callback. */
    @JvmStatic
    fun a(viewModel: Any, launcher: IntentLauncher) = restore(launcher)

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

    /** Asks for the expired session to be restored; the result reaches launcher's callback. */
    @JvmStatic
    fun c(viewModel: Any, launcher: IntentLauncher) = restore(launcher)

    // A refused restore (another auth flow is running) launches nothing.
    private fun restore(launcher: IntentLauncher) {
        AuthSessionManager.restoreSessionInternal(null, false)?.let { launcher.launch(it, true) }
    }
}

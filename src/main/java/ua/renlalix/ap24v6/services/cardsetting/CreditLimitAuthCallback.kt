/*
 * Auth callback for the credit limit flow: once authentication succeeds, it passes the shared
 * source live data to observeOnce, together with F built from the observer dispatcher and 5.
 */
package ua.renlalix.ap24v6.services.cardsetting

import androidx.camera.camera2.internal.F
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.observeOnce
import ua.renlalix.p24core.auth.AuthCallback
import unnamed.LambdaDispatcher

class CreditLimitAuthCallback(
    val data: CardSettingsData, val observer: LambdaDispatcher
) : AuthCallback {
    override fun onSuccess() {
        observeOnce(
            data.sourceData, F(observer, 5)
        )
    }

    override fun onError(message: Message, e: Throwable?) {

    }

    override fun onCanceled() {

    }

}

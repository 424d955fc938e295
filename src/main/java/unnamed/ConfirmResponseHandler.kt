/*
 * Turns confirmation results into follow-up Singles. An AuthFailure records a penalty event and
 * may post an error screen, a destination event posts a deeplink, and any other result yields
 * null. Screens and deeplinks go out through SharedState.resultLiveData with postValue, so
 * observers receive them later on the main thread.
 */
package unnamed

import com.google.android.gms.internal.mlkit_vision_common.a4

import io.reactivex.Single

import ua.renlalix.ap24v6.inappreview.MajorPenaltyEvent
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmDestinationEvent
import ua.renlalix.ap24v6.network.ConfirmManagerP24
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.DefaultOption
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.services.transfer.password_restore.ConfirmErrorScreens
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ConfirmHolder
import ua.renlalix.p24core.confirm.InfoDeeplink
import ua.renlalix.p24core.confirm.InfoNav

internal class ConfirmResponseHandler(
    val navigationMapperType: DefaultOption = DefaultOption.DEFAULT
) {

    fun handleConfirmResult(result: ConfirmResult): Single<ConfirmResult>? {
        return when (result) {
            is AuthFailure -> handleError(result)
            is ConfirmDestinationEvent -> handleRedirect(result.destination)
            else -> null
        }
    }

    private fun handleError(result: AuthFailure): Single<ConfirmResult> {
        // lazily create the shared in-app review manager
        if (a4.a == null) {
            a4.a = InAppReviewManager()
        }
        val reviewManager = a4.a
        // The penalty is applied only when a4.a is non-null after the check above.
        if (reviewManager != null) {
            reviewManager.applyEvent(MajorPenaltyEvent)
        }
        // DEFAULT is the only branch, so the when is exhaustive.
        return when (navigationMapperType) {
            DefaultOption.DEFAULT -> {
                val msg = result.message
                var status: InfoNav? = null

                if (msg is Message.MessageWithErrorCode) {
                    // Only these two error codes pick a screen; other codes, or messages without a
                    // code, leave status null and the message unchanged.
                    status = when (msg.errorCode) {
                        "limcod" -> InfoNav(ConfirmErrorScreens.limcode_error)
                        "password_need_restore_password" -> InfoNav(ConfirmErrorScreens.password_restore)
                        else -> null
                    }
                }
                var messageToUse: Message = result.message
                // For example, code "limcod" posts InfoNav(limcode_error) and the returned failure
                // wraps the original message with a ConfirmInterruptedThrowable.
                status?.let {
                    SharedState.resultLiveData.postValue(ConfirmHolder(it))
                    messageToUse =
                        Message.MessageWithThrowable(
                            result.message,
                            ConfirmManagerP24.ConfirmInterruptedThrowable()
                        )
                }

                // The new AuthFailure keeps the original cause and payload.
                Single.just(
                    AuthFailure(messageToUse, result.cause, result.payload)
                )
            }
        }
    }

    private fun handleRedirect(destinationUrl: String): Single<ConfirmResult> {
        val callback: (ConfirmResult) -> Unit = {
            SharedState.resultLiveData.postValue(ConfirmHolder(InfoDeeplink(destinationUrl)))
        }
        // Because of defer and doAfterSuccess, nothing is posted until subscription; the deeplink
        // is posted after the event reaches downstream, and again on each new subscription.
        return Single.defer<ConfirmResult> {
            Single.just(ConfirmDestinationEvent(destinationUrl))
        }.doAfterSuccess(callback)
    }

}

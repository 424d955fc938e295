package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.util.concurrent.TimeoutException
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.core.network.errors.ConfirmCancelException
import ua.renlalix.core.network.errors.ConfirmErrorException

/**
 * Splits a confirm-flow result. With kind 2 (the Google Pay provisioning) a success goes, as it
 * came, to onSuccess; an error, a cancel or a timeout goes to onFailure as ConfirmErrorException,
 * ConfirmCancelException or TimeoutException. Any other kind passes every result to onSuccess.
 */
class ConfirmResultHandler(
    val kind: Int,
    val onSuccess: (Any?) -> Unit,
    val onFailure: (Any?) -> Unit,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (kind != 2) {
            onSuccess(value)
            return Unit
        }
        val result: ConfirmResult? = when (value) {
            is ConfirmEventWithArgs -> value.confirmCallbackEvent
            is ConfirmResult -> value
            else -> null
        }
        when (result) {
            is ConfirmSuccess -> onSuccess(value)
            is AuthFailure -> onFailure(ConfirmErrorException(result.message, result.cause))
            is ConfirmCancel -> onFailure(ConfirmCancelException())
            is ConfirmTimeout -> onFailure(TimeoutException())
            else -> {}
        }
        return Unit
    }
}

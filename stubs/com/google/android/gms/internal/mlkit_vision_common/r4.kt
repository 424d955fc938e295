// Stands in for helpers of an obfuscated library class: confirm-flow launchers of view models.
package com.google.android.gms.internal.mlkit_vision_common

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.core.network.errors.ConfirmErrorException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import unnamed.ConfirmActivityResultHolderParams
import unnamed.ConfirmFlowFactory

object r4 {

    /**
     * A launcher whose results come back with their arguments; every result reaches onResult,
     * and failures and timeouts also reach errorManager.
     */
    @JvmStatic
    fun a(
        errorManager: ErrorManager,
        params: ConfirmActivityResultHolderParams,
        onResult: (ConfirmEventWithArgs) -> Unit
    ): AuthProvider = ConfirmFlowFactory(params, { event: Any? ->
        (event as ConfirmEventWithArgs).let {
            report(errorManager, it)
            onResult(it)
        }
    }, 1).createRetryRequest()

    /** Like a with the default params, but only a confirmed operation reaches onSuccess. */
    @JvmStatic
    fun b(errorManager: ErrorManager, onSuccess: (ConfirmEventWithArgs) -> Unit): AuthProvider =
        a(errorManager, ConfirmActivityResultHolderParams()) {
            if (it.confirmCallbackEvent is ConfirmSuccess) onSuccess(it)
        }

    private fun report(errorManager: ErrorManager, event: ConfirmEventWithArgs) {
        when (val result = event.confirmCallbackEvent) {
            is AuthFailure -> errorManager.parseError(ConfirmErrorException(result.message, result.cause))
            is ConfirmTimeout -> errorManager.parseError(ConfirmErrorException(Message.Res(R.string.cs_errorCode_timeout)))
        }
    }
}

/*
 * Abstract base view model for the train ticket screens: it exposes two one-shot events that
 * screens observe to navigate, and a helper that wraps an ErrorManager so a screen-specific error
 * callback runs before the default handling.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base

import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.network.errors.ServerErrorException
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.call
import ua.renlalix.p24core.activity.BaseP24ViewModel

abstract class TrainTicketBaseViewModel : BaseP24ViewModel(false) {

    val goToServicesData = SingleLiveEvent<Unit>()
    val goToStartTrainScreenAndReInitData = SingleLiveEvent<Unit>()

    fun onGoToServicesClick() {
        goToServicesData.call()
    }

    /**
     * Open so subclasses can change what happens after session expiry; by default it only fires
     * the restart event.
     */
    open fun onTryAgainWhenSessionExpired() {
        goToStartTrainScreenAndReInitData.call()
    }

    /**
     * Returns a copy of the manager. errorFun always runs first; after it, server, parse and
     * network-response errors stop there while skipDefaultServerErrorHandler is true, and every
     * other throwable (or all of them when the flag is false) also goes to the original manager's
     * handleError.
     */
    protected fun ErrorManager.replaceWithSingleError(
            skipDefaultServerErrorHandler: Boolean = true,
            errorFun: (Throwable) -> Unit
    ): ErrorManager {
       fun Throwable.isHandledError() = this is ServerErrorException
               || this is ResponseParseException
               || this is NetworkResponseErrorException

        return copyWith {
            onError { throwable ->
                errorFun(throwable)
                val isHandledError = throwable.isHandledError()
                if (isHandledError && skipDefaultServerErrorHandler) {
                    return@onError
                } else {
                    this@replaceWithSingleError.handleError(throwable)
                }
            }
        }
    }
}

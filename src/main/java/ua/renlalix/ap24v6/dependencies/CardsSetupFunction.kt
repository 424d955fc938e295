/*
 * Error handler for a Google Pay cards fetch: it logs the error, then either fails the emitter or
 * fetches again with the next attempt number.
 */
package ua.renlalix.ap24v6.dependencies

import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.SessionExpiredException

class CardsSetupFunction(
    private val attempt: Int,
    private val callback: io.reactivex.SingleEmitter<Any>,
    private val productType: String,
    private val clientNumber: String
) : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        error as Throwable
        LoggerFactory.getInstance().e(error)

        // A session expiry is never retried; for other errors, attempt 3 or higher fails the
        // emitter.
        if (error is SessionExpiredException || attempt >= 3)
            callback.onError(error)
        else
            GooglePayManager.fetchGooglePayCards(attempt + 1, callback, productType, clientNumber)
        return Unit
    }
}

/*
 * Routes network errors from a statements load to a throwable handler, passing on whether the load
 * was the first data portion and whether it was manual.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NetworkErrorHandler

class StatementsLoadErrorHandler(
        private val viewModel: StatementsViewModel,
        private val isFirstDataPortion: Boolean,
        private val isManualUpdate: Boolean
) : (NetworkErrorHandler) -> Unit {
    override fun invoke(errorHandler: NetworkErrorHandler) {
        errorHandler.handle(StatementsLoadThrowableHandler(viewModel, isFirstDataPortion, isManualUpdate))
    }
}

/*
 * Routes network errors from the minimum payment load to a throwable handler that posts them as
 * refresh failures.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NetworkErrorHandler

class LoadMinPaymentErrorHandler(
        private val viewModel: StatementsViewModel
) : (NetworkErrorHandler) -> Unit {
    override fun invoke(errorHandler: NetworkErrorHandler) {
        errorHandler.handle(
                LoadMinPaymentThrowableHandler(viewModel)
        )
    }
}

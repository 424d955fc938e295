/*
 * Routes network errors from a full card number request to a throwable handler that shows the
 * error message in the view model.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NetworkErrorHandler

class HiddenCardNumberErrorHandler(
        private val viewModel: StatementsViewModel
) : (NetworkErrorHandler) -> Unit {
    override fun invoke(errorHandler: NetworkErrorHandler) {
        errorHandler.handle(HiddenCardNumberThrowableHandler(viewModel))
    }
}

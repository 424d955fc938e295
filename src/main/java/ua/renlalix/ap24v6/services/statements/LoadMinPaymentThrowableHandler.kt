/*
 * Posts any minimum payment load error to the view model as a refresh failure, setting
 * needHighlightStatementsOnce from whether the error is a NoInternetException.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NoInternetException

class LoadMinPaymentThrowableHandler(
        private val viewModel: StatementsViewModel
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Every throwable except NoInternetException offers a retry.
        viewModel.postRefreshFailData(
                throwable,
                needHighlightStatementsOnce = throwable !is NoInternetException
        )
    }
}

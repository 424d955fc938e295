package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NoInternetException

class LoadMinPaymentThrowableHandler(
        private val viewModel: StatementsViewModel
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Every throwable except NoInternetException marks the card as deleteable.
        viewModel.postRefreshFailData(
                throwable,
                cardCanBeDeleteable = throwable !is NoInternetException
        )
    }
}

/*
 * Converts any throwable into an error message via the view model and publishes it as the full
 * card number error.
 */
package ua.renlalix.ap24v6.services.statements

class HiddenCardNumberThrowableHandler(
        private val viewModel: StatementsViewModel
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.cardFullNumberErrorData.setValue(
                viewModel.getErrorMessageByThrowable(throwable)
        )
    }
}

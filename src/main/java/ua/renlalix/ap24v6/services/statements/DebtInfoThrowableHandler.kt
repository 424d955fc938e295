/*
 * Reports any throwable to the view model as a refresh failure, with no other handling.
 */
package ua.renlalix.ap24v6.services.statements

class DebtInfoThrowableHandler(
        private val viewModel: StatementsViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.postRefreshFailData(throwable)
    }
}

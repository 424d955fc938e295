/*
 * Handles a failed statements load by marking load state and result as false and hiding the
 * horizontal progress bar. It then either reports a refresh failure on an existing list or shows a
 * stub screen when there is nothing to show.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetException

class StatementsLoadThrowableHandler(
        private val viewModel: StatementsViewModel,
        private val isFirstDataPortion: Boolean,
        private val isManualUpdate: Boolean
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.statementsLoadStateSubject.onNext(false)
        viewModel.statementsLoadResultSubject.onNext(false)
        viewModel.showHorizontalProgressBarData.setValue(false)
        // The list counts as empty only when nothing is displayed and the repository also has no
        // statements for this card.
        val listIsEmpty = viewModel.statementsDisplayedList.isEmpty()
                && !viewModel.statementRepository.hasStatements(viewModel.cardId)
        // A refresh failure is reported only for the first portion while data exists, and a manual
        // update never offers a retry.
        if (isFirstDataPortion && !listIsEmpty) {
            viewModel.postRefreshFailData(
                    throwable,
                    throwable !is NoInternetException && !isManualUpdate
            )
        }
        // Example: with an empty list, a NoInternetException shows NO_INTERNET, a
        // NetworkResponseErrorException shows SERVER_NOT_RESPONDING, and any other throwable shows
        // the same stub and is also logged.
        if (listIsEmpty) {
            when (throwable) {
                is NoInternetException -> viewModel.stubViewStateData.setValue(
                        StatementsViewModel.StubViewsState.NO_INTERNET)
                is NetworkResponseErrorException -> viewModel.stubViewStateData.setValue(
                        StatementsViewModel.StubViewsState.SERVER_NOT_RESPONDING)
                else -> {
                    viewModel.stubViewStateData.setValue(
                            StatementsViewModel.StubViewsState.SERVER_NOT_RESPONDING)
                    viewModel.logger.t(StatementsViewModel.TAG).e(throwable)
                }
            }
        } else {
            viewModel.prepareListToErrorState()
        }
    }
}

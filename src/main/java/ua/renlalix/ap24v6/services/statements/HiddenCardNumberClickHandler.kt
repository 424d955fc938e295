/*
 * Reveals a full card number on click by formatting it, publishing the raw and formatted numbers
 * to the view model and setting the showing flag. A timer then runs HiddenCardNumberCopyAction,
 * which puts the card's numberFormatted value back and clears the flag.
 */
package ua.renlalix.ap24v6.services.statements

import java.util.concurrent.TimeUnit

import ua.renlalix.core.utils.addDisposable
import ua.renlalix.p24core.cards.format.AmountFormatter
import ua.renlalix.p24core.cards.models.CardModel

class HiddenCardNumberClickHandler(
        private val viewModel: StatementsViewModel,
        private val cardModel: CardModel,
        private val timeToShowCard: Long
) : (String) -> Unit {
    /**
     * Holds only the latest timer, so a repeated click cancels the pending reset before scheduling
     * a new one.
     */
    private var maskTimer: io.reactivex.disposables.Disposable? = null

    /**
     * Every click schedules its own timer in compositeDisposable, and the previous timer is disposed.
     */
    override fun invoke(number: String) {
        val numberFormatted = AmountFormatter.CardAmountFormatter.format(number)
        viewModel.copyToClipboardData.setValue(number)
        viewModel.cardNumberData.setValue(numberFormatted)
        viewModel.showNumberCopiedData.setValue(
                ShowNumberCopiedModel(cardModel.numberFormatted, numberFormatted)
        )
        viewModel.cardNumberIsShowing = true
        // the masked number is shown again after timeToShowCard seconds
        maskTimer?.dispose()
        // Completable.timer runs on RxJava's computation scheduler, so the reset action runs off
        // the caller's thread.
        val timer = io.reactivex.Completable.timer(timeToShowCard, TimeUnit.SECONDS)
                .doOnComplete(HiddenCardNumberCopyAction(viewModel, cardModel))
                .subscribe()
        maskTimer = timer
        viewModel.compositeDisposable.addDisposable(timer)
    }
}

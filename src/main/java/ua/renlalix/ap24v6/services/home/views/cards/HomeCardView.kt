/*
 * Binds a wrapper's selected card into a large home card view and wires its taps. bind draws the
 * card, sends throttled events from the view and its number text to actionDispatcher, and routes
 * long taps to onLongTapClick. When balances are hidden, it also routes unlock and amount taps to
 * lambdaDispatcher. It then sets the Google Pay and restriction marks.
 */
package ua.renlalix.ap24v6.services.home.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.t
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.flutterbridge.LambdaDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.models.CardModelWrapper
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.LargeCardView
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.tapandpay.TapAndPay

class HomeCardView(context: Context, attrs: AttributeSet?) : LargeCardView(context, attrs) {

    /**
     * Defaults to a no-op; the long-tap listeners read it only when fired, so a handler assigned
     * after bind is still used.
     */
    var onLongTapClick = { _: Any -> }

    private fun setupCardLockImage(onCheckActivatedCard: () -> Unit) {
        // The holder's sync base must be a HideBalanceRepository or the cast throws; when
        // hideBalance is false no listener is set here.
        if ((CardsSyncBaseHolder.getCardsSyncBase() as HideBalanceRepository)
                        .hideBalance) {
            unlockView.setOnClickListener { onCheckActivatedCard() }
            amountView.setOnClickListener { onCheckActivatedCard() }
        }
    }

    fun bind(wrapper: CardModelWrapper, lambdaDispatcher: LambdaDispatcher, actionDispatcher: ActionDispatcher) {
        val cardModel = wrapper.cardModel.selectedCard
        // Passes the second card's image as the extra image; with fewer than two cards, e.g. a
        // single card, getOrNull(1) gives null.
        bindCard(CardUtils.toCard(cardModel), wrapper.cardModel.itemCount, wrapper.cardModel.cards.getOrNull(1)?.img) { lambdaDispatcher() }

        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Only the first event in each one-second window on the computation scheduler goes
        // through, and the dispatch then runs on the main thread.
        t(this).throttleFirst(1, unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { actionDispatcher(cardModel) }

        val numberCardModel = wrapper.cardModel.selectedCard
        val cardNumberTextView = cardNumberView.getTextView()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        t(cardNumberTextView).throttleFirst(1, unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { actionDispatcher(numberCardModel) }

        // Bonus-plus cards get no long-tap handler; others get it on both the card and the number
        // text, returning true to consume the long click.
        if (!numberCardModel.isBonusPlus()) {
            listOf(card, cardNumberView.getTextView()).forEach { view ->
                view.setOnLongClickListener {
                    onLongTapClick.invoke(wrapper)
                    true
                }
            }
        }

        setupCardLockImage { lambdaDispatcher() }

        // The Google Pay mark is shown only on the card set as default there
        val cardId = cardModel.id
        val extraIcon = extraIcon
        val tapAndPay: TapAndPay? = GooglePayManager.tapAndPay
        if (tapAndPay != null) {
            extraIcon.show(cardId == tapAndPay.googlePayCardDefault)
        } else {
            extraIcon.visibility = View.GONE
        }
        viewHasRestriction.show(cardModel.hasRestriction)
    }
}

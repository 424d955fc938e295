/*
 * A single LiveData observer class whose behavior is chosen by kind, with target and source cast
 * to the types that kind needs. Kind 1 reports a loaded card list to an InAppReviewManager. Kind 0
 * passes the list to ExchangeViewModel.onCardsLoaded. Any other kind hands the value to
 * SingleLiveData.onPendingChanged. A target or source of the wrong type for its kind fails with a
 * ClassCastException.
 */
package ua.renlalix.ap24v6.currencyexchange

import androidx.lifecycle.Observer
import java.util.Date
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.cards.repositories.CardsRepository

class ExchangeObserver(
    val kind: Int,
    val target: Any,
    val source: Any
    ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
                1 ->  {
                    val cards2 = value as List<CardModel>? ?: return

                    val cards = ArrayList<CardModel>()
                    for (item in cards2)
                        // Active cards are those whose product is not in expiredCodes and that are
                        // not blocked. Only their count is used, for the score below.
                        if (!CardStatusCodes.expiredCodes.contains(item.product) && !item.isBlocked()) cards.add(item)

                    val deposits = ArrayList<CardModel>()
                    for (card in cards2)
                        if (CardStatusCodes.expiredCodes.contains(card.product)) deposits.add(card)

                    // Items whose product is in expiredCodes are summed per currency in first-seen
                    // order, with a null balance counted as 0. For example, UAH 100.0 and UAH null
                    // give UAH -> 100.0.
                    val depositsBalanceByCurrency = LinkedHashMap<String?, Double>(deposits.groupBy { it.currency }.mapValues { it.value.sumOf { c -> c.balance ?: 0.0 } })
                    val reviewManager = target as InAppReviewManager
                    reviewManager.onActiveCardsAndDepositsStatusUpdate(depositsBalanceByCurrency)

                    // Three or more active cards add 10 points, dated now.
                    if (cards.size >= 3)
                    {
                        reviewManager.addScores(Date(), 10)
                        LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Добавили 10 очков за активные карты")
                    }

                    reviewManager.isActiveCardsAndDeposit = true
                    // source holds this observer, so it unsubscribes after the first loaded card list
                    (reviewManager.cardsRepository as CardsRepository).getCardsLiveData()
                        .removeObserver((source as Ref.ObjectRef<*>).element!! as Observer<Any?>)

                }
                0 -> ExchangeViewModel.onCardsLoaded(target as ExchangeViewModel, source as com.google.android.gms.tasks.q, value as List<*>?)
                else -> SingleLiveData.onPendingChanged(target as SingleLiveData<Any?>, source as Observer<Any?>, value)
            }
    }
}

package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse

/** The repository names the steps of its check request CreditLimitRepositoryStep. */
typealias CreditLimitRepositoryStep = CreditLimitRxMapper

/** The credit-limit info of a card, as the card info request gives it. */
typealias CardInfo = CreditLimitInfo

/**
 * The last step of the status check: the checked reply, typed as the credit-limit response the
 * screens read.
 */
class CheckResultMapper(private val kind: Int) : io.reactivex.functions.Function<Any, CreditLimitResponse> {
    override fun apply(value: Any): CreditLimitResponse = value as CreditLimitResponse
}

/** The face-pay camera observes its photo-completed event through this dispatcher (kind 8). */
typealias CreditLimitObserver = CallbackDispatcher

/** The no-cards screen reads its input, the virtual-card offer, as CreditLimitWithoutCardsModel. */
typealias CreditLimitWithoutCardsModel = CreditLimitWithoutCards

/** The cards screen keeps the card whose number is shown, or hidden again, as CardStateModel. */
typealias CardStateModel = CardNumberData

package ua.renlalix.ap24v6.services.statements

import ua.renlalix.ap24v6.services.statements.debt.MinPaymentBean
import ua.renlalix.p24core.cards.format.AmountFormatter
import ua.renlalix.p24core.cards.models.CardModel

/** What the card header of the statements shows: the card and its credit figures. */
class CardShowState(val card: CardModel, val creditLimit: CreditLimitInfo2)

/**
 * The credit figures of a card, as the statements header shows them: the money available, the
 * credit limit and own funds of a credit card, the debt and the required (minimum) payment.
 */
class CreditLimitInfo2(
    val moneyAvailability: String,
    val personalBalance: String,
    val requiredPayment: String,
    val isMoneyAvailabilityVisible: Boolean,
    val isCreditLimitVisible: Boolean,
    val isPersonalBalanceVisible: Boolean,
    val isDebtVisible: Boolean,
    val isPayDebtVisible: Boolean,
    val isLogoVisible: Boolean,
    val hasRestriction: Boolean,
    private val requiredPaymentAmount: Float,
) {
    val isRequiredPaymentVisible: Boolean get() = hasRequiredPayment()

    fun hasRequiredPayment(): Boolean = requiredPaymentAmount > 0f
}

/** Works the credit figures out from the card and, when loaded, its minimum payment. */
class CreditLimitInfo2Factory {
    fun create(card: CardModel, minPayment: MinPaymentBean?): CreditLimitInfo2 {
        val balance = card.balance ?: 0.0
        val limit = card.limit ?: 0.0
        val debt = Math.abs(card.debt ?: 0.0)
        val minPay = minPayment?.minPay ?: 0f
        val credit = card.isCreditCard
        return CreditLimitInfo2(
            moneyAvailability = AmountFormatter.format(balance, card.currency),
            personalBalance = AmountFormatter.format(balance - limit, card.currency),
            requiredPayment = AmountFormatter.format(minPay.toDouble(), minPayment?.currency ?: card.currency),
            isMoneyAvailabilityVisible = credit,
            isCreditLimitVisible = credit && limit > 0,
            isPersonalBalanceVisible = credit && balance > limit,
            isDebtVisible = debt > 0,
            isPayDebtVisible = debt > 0 || minPay > 0f,
            isLogoVisible = card.cardLogo != null,
            hasRestriction = card.hasRestriction,
            requiredPaymentAmount = minPay,
        )
    }
}

/**
 * A card number copied to the clipboard: [number] is the card's masked number and [state] the
 * number the loading button shows once it finishes (the full one).
 */
data class NumberCopiedState(val number: String, val state: String)

/** The name the copy handler builds [NumberCopiedState] by. */
typealias ShowNumberCopiedModel = NumberCopiedState

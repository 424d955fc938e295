package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt

import java.util.Locale
import ua.renlalix.ap24v6.services.statements.debt.MinPaymentBean
import ua.renlalix.p24core.cards.models.CardModel

/**
 * The sums offered for paying a card's debt: the first is the one proposed (the minimum payment
 * when there is one), the others are the sum that avoids interest and the whole debt.
 */
class DebtPaymentOptions(val amounts: List<Float>) {

    /** The proposed sum as the refill screen's amount text; empty when there is none. */
    val title: String
        get() = amounts.firstOrNull()?.let { String.format(Locale.US, "%.2f", it) }.orEmpty()

    fun defaultSum(): String = title

    fun amounts(): List<Float> = amounts

    companion object {
        fun fromMinPayment(minPayment: MinPaymentBean, card: CardModel): DebtPaymentOptions =
            DebtPaymentOptions(
                listOfNotNull(minPayment.minPay, minPayment.sumForSave, card.debt?.let { Math.abs(it).toFloat() })
                    .filter { it > 0f }
                    .distinct()
            )

        fun fromDebtAmount(debt: Float): DebtPaymentOptions = DebtPaymentOptions(listOf(debt))
    }
}

/** Builds the debt payment options of a card from its minimum payment. */
object DebtPaymentOptionsFactory {
    fun create(minPayment: MinPaymentBean, card: CardModel): DebtPaymentOptions =
        DebtPaymentOptions.fromMinPayment(minPayment, card)
}

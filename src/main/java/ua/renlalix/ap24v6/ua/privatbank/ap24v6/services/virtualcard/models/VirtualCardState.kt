package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models

import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardCurrency
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.CardType
import ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types.PaymentSystem

/**
 * What the virtual card screen shows: the chosen payment system, card type and currency, the card
 * type the server offers, the texts and picture of the card, whether the currency or card type
 * chips must be re-checked, and which change produced this state.
 */
data class VirtualCardState(
    val paymentSystem: PaymentSystem,
    val availableCardType: CardType,
    val cardType: CardType,
    val cardCurrency: CardCurrency,
    val descriptionRes: Int,
    val cardNameRes: Int,
    val expireDate: String,
    val cardImageUrl: String,
    val cardNumber: String,
    @get:JvmName("shouldUpdateCurrencyChips") val shouldUpdateCurrencyChips: Boolean = false,
    @get:JvmName("shouldUpdateCardTypeChips") val shouldUpdateCardTypeChips: Boolean = false,
    val stateType: VirtualCardStateAction = VirtualCardStateAction.INIT
) {
    enum class VirtualCardStateAction {
        INIT,
        PAYMENT_SYSTEM_CHANGED,
        CARD_TYPE_CHANGED,
        CARD_CURRENCY_CHANGED
    }
}

/*
 * Links a card id to a number that may be null; CreditLimitListAdapter's cardNumber and secureMode
 * setters pass this value on for a refresh.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

data class CardNumberData(
    val cardId: String,
    val cardNumber: String?
)

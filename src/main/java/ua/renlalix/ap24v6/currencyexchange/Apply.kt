/*
 * Carries the source and destination cards of an exchange as an ExchangeEvent.
 */
package ua.renlalix.ap24v6.currencyexchange

import ua.renlalix.p24core.cards.models.CardModel

data class Apply(
    val cardFrom: CardModel,
    val cardTo: CardModel
) : ExchangeEvent()

/*
 * Passes a card list through unchanged as an RxJava mapping function.
 */
package ua.renlalix.ap24v6.services.statements

import ua.renlalix.p24core.cards.models.CardModel

object CardListIdentity : io.reactivex.functions.Function<List<CardModel>, List<CardModel>> {
    override fun apply(cards: List<CardModel>) = cards
}

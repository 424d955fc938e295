/*
 * Serializable wrapper for a list of card-model groups, where each inner list is one group.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import java.io.Serializable
import ua.renlalix.p24core.cards.models.CardModel

data class CreditLimitForMoreCards(
    val cards: ArrayList<ArrayList<CardModel>>
) : Serializable

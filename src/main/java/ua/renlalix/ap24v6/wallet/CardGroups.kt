/*
 * Holds wallet card items grouped by CardType, one list per type.
 */
package ua.renlalix.ap24v6.wallet

import ua.renlalix.p24core.cards.ui.CardGroupItem

class CardGroups(
    val groupedCards: Map<CardType, List<CardGroupItem>>
)

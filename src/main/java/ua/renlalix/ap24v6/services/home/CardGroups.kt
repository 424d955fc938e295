package ua.renlalix.ap24v6.services.home

import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.p24core.cards.models.CardModel

/**
 * Keeps every card that belongs to no group (group -1) and only the first card of each group, in
 * input order. An empty list gives an empty list.
 */
fun List<CardModel>.restrictGroups(): List<CardModel> {
    val result = ArrayList<CardModel>()
    val groups = HashMap<String, CardModel>()
    for (card in this) {
        if (card.group == -1) {
            result.add(card)
        } else if (!groups.containsKey(card.getGroupCardId())) {
            result.add(card)
            groups[card.getGroupCardId()] = card
        }
    }
    return result
}

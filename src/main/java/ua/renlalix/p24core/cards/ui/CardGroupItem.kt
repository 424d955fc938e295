/*
 * Models one list row that holds either a single card or a group of cards. The row counts as one
 * item unless the group holds more than one card.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.p24core.cards.models.CardModel

class CardGroupItem() {
    var expanded = false
    var cards: List<CardModel> = emptyList()
    var card: CardModel? = null

    constructor(card: CardModel) : this() {
        this.card = card
    }

    val selectedCard: CardModel
        get() = this.card ?: cards.first()
    val itemCount: Int get() = if (hasMultipleCards()) cards.size else 1
    fun hasMultipleCards(): Boolean = cards.size > 1
}

package ua.renlalix.ap24v6.wallet

import com.google.android.gms.internal.mlkit_vision_common.S2
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.ui.CardGroupItem

/**
 * Used as the grouping key when building card holders.
 */
fun CardModel.getGroupCardId(): String {
    return this.group.toString()
}


@Suppress("unused")
fun List<CardModel>.toCardHolders(): List<CardGroupItem> {
    val result = arrayListOf<CardGroupItem>()
    val cardHolderList = hashMapOf<String, CardGroupItem>()
    // Each foreign card gets its own group. Other cards share a group per group id, with hidden
    // and visible cards kept apart. Groups keep first-appearance order.
    forEach {
        if (it.isForeign) {
            result.add(CardGroupItem().apply { cards = S2.f(it) })
        } else {
            // Hidden cards are grouped apart from the visible ones of the same group.
            val groupCardId = if (!it.isHidden) it.getGroupCardId()
            else "${it.getGroupCardId()}hidden"
            if (!cardHolderList.containsKey(groupCardId)) {
                val cardHolder = CardGroupItem().apply { cards = arrayListOf(it) }
                result.add(cardHolder)
                cardHolderList[groupCardId] = cardHolder
            } else {
                cardHolderList[groupCardId]?.apply {
                    // Later cards are prepended, so each group lists its cards in reverse input
                    // order.
                    this.cards = listOf(it).plus(this.cards)
                }
            }
        }
    }
    return result
}

fun List<CardGroupItem>.toFlatModel(): List<CardModel> {
    val result = mutableListOf<CardModel>()
    forEach {
        // Multi-card groups contribute every card. Single-card groups contribute only their
        // selected card.
        if (it.hasMultipleCards()) {
            result.addAll(it.cards)
        } else {
            result.add(it.getSelectedCard())
        }
    }
    return result
}

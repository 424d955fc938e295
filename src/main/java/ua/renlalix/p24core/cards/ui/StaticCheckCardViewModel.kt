/*
 * Serves a fixed list of cards to the check-card screen. The constructor maps each Card to a
 * CardModel and publishes them at once, and updateData does nothing, so the list never changes
 * afterwards.
 */
package ua.renlalix.p24core.cards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import dynamic.components.elements.cards.Card

import java.util.ArrayList

import ua.renlalix.p24core.cards.models.CardModel

class StaticCheckCardViewModel(
    private val cards: ArrayList<Card>,
): BaseCheckCardViewModel() {

    override val isAuthData: LiveData<Boolean>
        get() = MutableLiveData()

    override val cardsData = MutableLiveData<ArrayList<CardGroupItem>>()

    init {
        val mappedCards = cards.map {
            CardModel(
                id = it.id,
                balance = it.balance,
                name = it.name,
                number = it.number,
                _img = it.img,
                currency = it.currency,
                iban = it.iban,
            )
        }
        // Each group item wraps exactly one card, so every row counts a single item.
        cardsData.value = ArrayList(mappedCards.map { CardGroupItem(it) })
    }

    override fun updateData() {
        return
    }

}

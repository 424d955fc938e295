/*
 * Applies one kind of cards update to a CardsRepository, with kind chosen at construction. Kind 0
 * takes a cache flag, kind 1 takes a full response, and any other kind swaps in one changed card.
 * The last two kinds publish to cardsLiveData and cardsSubject only when sameCards says the list
 * differs from the saved one. Both then store the list in cards2.
 */
package ua.renlalix.p24core.cards.repositories

import com.orhanobut.logger.Logger
import ua.renlalix.p24core.cards.models.CardModel

class CardsUpdateHandler(val owner: CardsRepository, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be a Boolean; a null result from loadSavedCards is not sent to the subject.
            0 -> {
                owner.fromCache = p1 as Boolean
                owner.cardsLiveData.postValue(owner.loadSavedCards())
                owner.loadSavedCards()?.let(owner.cardsSubject::onNext)
            }

            1 -> {
                val response = p1 as CardsResponse
                Logger.d("cards updated from flutter")
                owner.refreshing.postValue(response.isLoading)
                val cards = response.data
                // An error forces refreshing to false and sends its title to both error channels.
                response.error?.let {
                    owner.refreshing.postValue(false)
                    owner.singleCards.postValue(Throwable(it.title))
                    owner.localChangeSubject.onNext(Throwable(it.title))
                }
                // A null data list is compared as empty, but cards2 still stores the null.
                val actualCards = cards ?: emptyList()
                val isDifferent = !owner.sameCards(owner.loadSavedCards(), actualCards)
                if (isDifferent) {
                    owner.cardsLiveData.postValue(actualCards)
                    owner.cardsSubject.onNext(actualCards)
                }
                owner.cards2 = cards
                if (response.error == null) owner.singleCards.postValue(null)
            }

            else -> {
                val updatedCard = p1 as CardModel
                val cards = ArrayList(owner.cards2)
                val index = cards.indexOfFirst { updatedCard.id == it.id }
                // The card's id must already be in cards2, or index is -1 and this throws.
                cards[index] = updatedCard
                val isDifferent = !owner.sameCards(owner.loadSavedCards(), cards)
                if (isDifferent) {
                    owner.cardsLiveData.postValue(cards)
                    owner.cardsSubject.onNext(cards)
                }
                owner.cards2 = cards
            }
        }
    }
}

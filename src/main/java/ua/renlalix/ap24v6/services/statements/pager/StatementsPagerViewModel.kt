/*
 * Builds the ordered card list for the statement pager once, at construction, by filtering the
 * repository's cards by the list type. It publishes the initial position and the card count
 * through a one-shot event. The fragment sizes its adapter from that event and later asks for card
 * ids by position, and each position indexes filteredCards, which is filled only in init.
 */
package ua.renlalix.ap24v6.services.statements.pager

import ua.renlalix.ap24v6.services.home.restrictGroups
import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.ap24v6.wallet.isCommonCard
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardRepository
import ua.renlalix.p24core.cards.repositories.CardsRepository

class StatementsPagerViewModel(
    initialCardId: String,
    statementsCardListType: StatementsCardListType
) : BaseViewModel() {

    data class InitialData(
        val currentCardId: String,
        val initialPosition: Int,
        val itemCount: Int
    )

    private val cardsRepository: CardsRepository = CardRepository.getInstance()

    private val filteredCards: MutableList<CardModel> = mutableListOf()

    val setupData = SingleLiveEvent<InitialData>()

    init {
        val cards = cardsRepository.getCards2()
            .run {
                when (statementsCardListType) {
                    StatementsCardListType.SINGLE_GROUP -> {
                        filter {
                            val groupCardId = it.getGroupCardId()
                            // The initial card is looked up again for every card, and the lookup
                            // throws NoSuchElementException if the initial id is absent, so
                            // SINGLE_GROUP requires that card to be in the repository.
                            val initialCard = this.first { card -> card.id == initialCardId }

                            groupCardId == initialCard.getGroupCardId()
                        }
                    }
                    StatementsCardListType.ALL_NO_GROUPS -> this.restrictGroups()
                    StatementsCardListType.COMMON_NO_GROUPS -> this
                        .filter(CardModel::isCommonCard)
                        .restrictGroups()
                }
            }

        filteredCards.addAll(cards)

        /**
         * This is -1 when the filters drop the initial card, and the fragment then opens on the
         * first page.
         */
        val initialCardIndex = filteredCards.indexOfFirst { it.id == initialCardId }
        val itemCount = filteredCards.size

        setupData.value = InitialData(initialCardId, initialCardIndex, itemCount)
    }

    /**
     * The position must be between 0 and itemCount minus 1, or the list access throws
     * IndexOutOfBoundsException.
     */
    fun getCardId(positionInFilteredList: Int) = filteredCards[positionInFilteredList]
        .id
}

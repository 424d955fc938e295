/*
 * Keeps the cards of one group, picked by groupId, for display and reordering. Cards arrive from
 * the repository's live data, are filtered to this group by onCardsChanged, and are kept both as a
 * reference copy and as the shown list. Reorder operations send CardOrder positions to the
 * repository and, in the success block, write the new order back to the stored cards. Sort mode is
 * a separate flag that is published only when it changes.
 */
package ua.renlalix.ap24v6.wallet.groups

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.Collections
import ua.renlalix.ap24v6.wallet.WalletCardItem
import ua.renlalix.ap24v6.wallet.WalletViewModel
import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardOrder
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.CardGroupItem

class WalletGroupViewModel(private val groupId: String) : BaseP24ViewModel(), RestoreSessionLauncherOwner {

    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this)

    /**
     * The last order set by a load or a successful sort; resetSort and isSortOrderChange compare
     * the shown list with it.
     */
    private var originalCards = arrayListOf<CardGroupItem>()
    private val cardRepository: CardsCallback = CardsServiceHolder.getCardsService()
    /**
     * Index of this group's first card in the full card list; index plus offset plus one turns a
     * group position into a full-list order, e.g. a first card at index 2 gives orders 3, 4 and so
     * on.
     */
    private var currentGroupOffset: Int = 0
    val cardsData = MediatorLiveData<ArrayList<CardGroupItem>>().apply {
        // Null emissions are skipped, so the shown list keeps its last value.
        addSource((cardRepository as CardsRepository).getCardsLiveData()) { cardModels ->
            cardModels ?: return@addSource
            onCardsChanged(this@WalletGroupViewModel, cardModels)
        }
    }

    val sortRequestSuccessData = MutableLiveData<Unit>()

    /**
     * Mirrors sortModeData so setSortMode can ignore repeated values.
     */
    private var sortModeFlag = false
    val sortModeData = MutableLiveData<Boolean>()

    val sortMode: Boolean
        get() = sortModeData.value ?: false

    /**
     * The list order becomes the new order; originalCards and the shown list are replaced only
     * inside the success block, not when the request is sent.
     */
    fun applySort(cards: ArrayList<CardGroupItem>) {
        val newCards = cards.mapIndexed { index, walletCardItem ->
            CardOrder(index + currentGroupOffset + 1, walletCardItem.selectedCard.id)
        }

        startRequest((cardRepository as CardsRepository).setOrder(newCards)) {
            sortRequestSuccessData.value = Unit
            originalCards = cards
            this.cardsData.value = ArrayList(originalCards)
        }
    }

    fun applySortToFlutter(editedCardHolder: WalletCardItem) {
        // Rebuilds all groups from the stored cards and swaps in the edited group's cards. It then
        // reorders the stored cards by the resulting orders and passes them to updateCards,
        // without calling setOrder.
        val groupedCards = WalletViewModel.getCardGroups((cardRepository as CardsRepository).getBaseCards(), false)
        groupedCards.forEach {
            it.value.find { it.selectedCard.id == editedCardHolder.id }?.cards = editedCardHolder.cardHolder.cards
        }

        val newCards = WalletViewModel.prepareCardsForSortRequest(groupedCards)

        sortCardsBy(newCards).let {
            cardRepository.updateCards(it)
        }
    }

    fun createHolderFromCurrentGroup() = CardGroupItem().apply { cards = cardsData.value.orEmpty().map { it.selectedCard } }

    /**
     * Walks originalCards against the shown list position by position and returns true at the
     * first differing id; an empty originalCards gives false.
     */
    fun isSortOrderChange(): Boolean {
        val oldCards = cardsData.value.orEmpty()
        val newCards = originalCards

        newCards.forEachIndexed { index, walletCardItem ->
            val oldCard = oldCards[index]
            if (walletCardItem.selectedCard.id != oldCard.selectedCard.id) {
                return true
            }
        }
        return false
    }

    fun moveCardToFirstPosInList(cardId: String, onSuccess: () -> Unit) {
        val listCropCards: MutableList<CardModel> =
            CardsServiceHolder.getCardsService().getBaseCards().filter { it.getGroupCardId() == groupId }.toMutableList()

        val indexMovedCard = listCropCards.indexOfFirst { it.id == cardId }
        // This is a swap, not a shift: moving C in A, B, C gives C, B, A, so the old first card
        // lands where C was.
        Collections.swap(listCropCards, indexMovedCard, 0)

        val newCards = listCropCards.mapIndexed { index, card ->
            CardOrder(index + currentGroupOffset + 1, card.id)
        }

        startRequest((cardRepository as CardsRepository).setOrder(newCards)) {
            onMoveCardToFirstPos(this, ArrayList(newCards), onSuccess, it)
        }
    }

    /**
     * Writes each sent order onto the matching stored card object in place, then returns a new
     * list sorted by order; cards with no matching order keep their old values.
     */
    private fun sortCardsBy(newCards: List<CardOrder>): List<CardModel> {
        val cardsList = (cardRepository as CardsRepository).getBaseCards()
        newCards.forEach {
            val card = cardsList.firstOrNull { card -> card.id == it.cardId }
            card?.order = it.cardIndex
        }
        return cardsList.sortedBy { it.order }
    }

    fun moveCardToLastPosInList(cardId: String, onSuccess: () -> Unit) {
        val listCropCards: MutableList<CardModel> =
            CardsServiceHolder.getCardsService().getBaseCards().filter { it.getGroupCardId() == groupId }.toMutableList()

        val indexMovedCard = listCropCards.indexOfFirst { it.id == cardId }
        // The same swap with the last index: moving A in A, B, C gives C, B, A.
        Collections.swap(listCropCards, indexMovedCard, listCropCards.lastIndex)

        val newCards = listCropCards.mapIndexed { index, card ->
            CardOrder(index + currentGroupOffset + 1, card.id)
        }

        startRequest((cardRepository as CardsRepository).setOrder(newCards)) {
            onMoveCardToLastPos(this, ArrayList(newCards), onSuccess, it)
        }
    }

    fun resetSort() {
        // A copy is shown, so the shown list and originalCards stay separate objects.
        cardsData.value = ArrayList(originalCards)
    }

    fun setSortMode(sortMode: Boolean) {
        if (sortModeFlag != sortMode) {
            sortModeFlag = sortMode
            sortModeData.value = sortMode
        }
    }

    companion object {

        @JvmStatic
        fun isCardInGroup(vm: WalletGroupViewModel, card: IndexedValue<CardModel>): Boolean =
            card.value.getGroupCardId() == vm.groupId

        /** Shows the cards of this group, in the order of the full card list. */
        @JvmStatic
        fun onCardsChanged(vm: WalletGroupViewModel, cardModels: List<CardModel>): Any {
            // withIndex comes before the filter, so the indexes are positions in the full list;
            // the sequence is walked twice, once for the items and once for the offset.
            val cardsInGroup = cardModels.asSequence()
                .withIndex().filter { isCardInGroup(vm, it) }
            vm.originalCards = ArrayList(cardsInGroup.map { CardGroupItem().apply { cards = listOf(it.value) } }.toList())
            // With no cards in the group the offset falls back to 0.
            vm.currentGroupOffset = cardsInGroup.firstOrNull()?.index.orZero()
            vm.cardsData.value = ArrayList(vm.originalCards)
            return Unit
        }

        /** The sent order is applied to the stored cards, then [onSuccess] runs. */
        @JvmStatic
        fun onMoveCardToFirstPos(vm: WalletGroupViewModel, orders: ArrayList<*>, onSuccess: () -> Unit, response: Any?): Any {
            // filterIsInstance drops any element that is not a CardOrder; response is ignored, and
            // the sorted list goes to updateCards before onSuccess.
            vm.sortCardsBy(orders.filterIsInstance<CardOrder>()).let {
                (vm.cardRepository as CardsRepository).updateCards(it)
                onSuccess()
            }
            return Unit
        }

        @JvmStatic
        fun onMoveCardToLastPos(vm: WalletGroupViewModel, orders: ArrayList<*>, onSuccess: () -> Unit, response: Any?): Any =
            onMoveCardToFirstPos(vm, orders, onSuccess, response)

        /** Sections loaded elsewhere replace the shown cards of this group. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun onSectionsLoaded(vm: WalletGroupViewModel, sections: ArrayList<*>, response: Any?): Any {
            // The cast does not check the elements, and originalCards stays as it was, so
            // resetSort returns to the earlier list.
            vm.cardsData.value = sections as ArrayList<CardGroupItem>
            return Unit
        }
    }
}

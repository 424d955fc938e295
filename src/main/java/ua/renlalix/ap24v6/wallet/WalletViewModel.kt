package ua.renlalix.ap24v6.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardOrder
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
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
            result.add(CardGroupItem().apply { cards = listOf(it) })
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
            result.add(it.selectedCard)
        }
    }
    return result
}

/**
 * Refreshes the cards; when the signed-in session has expired it is restored (the client signs in
 * again) instead, and the cards follow.
 */
fun BaseP24ViewModel.updateCardDataOrLogin() {
    val sync = CardsSyncBaseHolder.getCardsSyncBase()
    if (sync.canRestoreSession) {
        sync.restoreSession((this as? RestoreSessionLauncherOwner)?.restoreSessionAuthLauncherHolder ?: AuthViewModelLauncher(this))
    } else {
        CardsServiceHolder.getCardsService().refresh()
    }
}

/**
 * The wallet screen: the cards of the repository split into sections by WalletCardType, the sort
 * mode and the card order request.
 */
class WalletViewModel : BaseP24ViewModel(), RestoreSessionLauncherOwner {

    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this)

    private val cardsRepository: CardsRepository = CardsServiceHolder.getCardsService()

    /** The sections as last saved; sort mode edits a copy and resetSort returns to these. */
    private var savedGroups: Map<WalletCardType, List<CardGroupItem>> = emptyMap()

    val walletInfoData = MediatorLiveData<CardGroups>().apply {
        addSource(cardsRepository.getCardsLiveData()) { cards ->
            if (cards != null) handleInitCards(this@WalletViewModel, cards)
        }
    }
    val walletTitle = MutableLiveData<HomeContentMode>()
    val sortRequestResponse = SingleLiveData<Unit>()
    val sortModeData = MutableLiveData<Boolean>()
    val sessionUpdateProgressData = MediatorLiveData<Boolean>().apply {
        addSource(cardsRepository.progressData) { handleInitProgress(this@WalletViewModel, it == true) }
    }
    val errorSetCardsOrderData = SingleLiveData<Throwable>()
    val showFlutterSuccessOperationSnackbarData = SingleLiveData<String>()

    /** Emits only on a real change, so observers do not rerun for the same mode. */
    var sortMode: Boolean
        get() = sortModeData.value ?: false
        set(value) {
            if (sortMode != value) sortModeData.value = value
        }

    private val currentGroups: Map<WalletCardType, List<CardGroupItem>>
        get() = walletInfoData.value?.groupedCards ?: savedGroups

    /** Junior clients (every card a junior card) get no envelopes and no add-card action. */
    fun isJunior13(): Boolean {
        val cards = cardsRepository.getBaseCards()
        return cards.isNotEmpty() && cards.all { it.isJuniorCard }
    }

    fun isOpenBankingAvailable(): Boolean = !isJunior13()

    fun restoreSession() =
        CardsSyncBaseHolder.getCardsSyncBase().restoreSession(restoreSessionAuthLauncherHolder)

    /** Posts the title kind that matches what the wallet holds: cards, envelopes and accounts. */
    fun getHeaderTitle() {
        val cards = cardsRepository.getBaseCards()
        val hasEnvelopes = cards.any { it.isEnvelope() }
        val hasAccounts = cards.any { it.isContainAtLeastOneBankAccount() }
        walletTitle.value = when {
            cards.isEmpty() -> HomeContentMode.EMPTY_LIST
            hasEnvelopes && hasAccounts -> HomeContentMode.CARDS_ACCOUNTS_ENVELOPES
            hasAccounts -> HomeContentMode.CARDS_ACCOUNTS
            hasEnvelopes && cards.all { it.isEnvelope() } -> HomeContentMode.ONLY_ENVELOPE
            hasEnvelopes -> HomeContentMode.CARDS_ENVELOPES
            else -> HomeContentMode.ONLY_CARDS
        }
    }

    /** Compares the shown order with the last saved one, card by card. */
    fun isSortOrderChange(): Boolean =
        prepareCardsForSortRequest(currentGroups).map { it.cardId } !=
            prepareCardsForSortRequest(savedGroups).map { it.cardId }

    /** The second tap on sort: the order is sent when it changed, else sort mode is left. */
    fun cardsSorted() {
        if (isSortOrderChange()) applySort() else sortMode = false
    }

    fun applySort() {
        val orders = prepareCardsForSortRequest(currentGroups)
        startRequest(
            cardsRepository.setOrder(orders).map(WalletMapper(this, orders, 1)),
            { cards: Any -> saveSortedCards(this, cards as List<*>) },
            errorManager.extend { replaceSortError(this@WalletViewModel, this) }
        )
    }

    fun applyResult() {
        if (isSortOrderChange()) applySort()
    }

    /** Drops the edited order and leaves sort mode. */
    fun resetSort() {
        walletInfoData.value = CardGroups(savedGroups)
        sortMode = false
    }

    /**
     * Puts the cards of an edited group (from the group screen, latest first as the wallet's groups hold them) into
     * the group of that card; an emptied group goes. The group screen opens outside sort mode, so the base is the
     * saved order, with the cards handed over while the group was open (the wallet's list was away).
     */
    fun replaceItem(item: WalletCardItem) {
        cardsRepository.getCardsLiveData().value?.let { handleInitCards(this, it) }
        val groups = savedGroups.mapValues { (_, items) ->
            items.mapNotNull { group ->
                if (group.cards.any { it.id == item.id } || group.selectedCard.id == item.id) {
                    CardGroupItem().apply { cards = item.cardHolder.cards }.takeIf { it.cards.isNotEmpty() }
                } else group
            }
        }
        walletInfoData.value = CardGroups(groups)
    }

    companion object {

        /** Every card group of [cards] under its section; [onlyVisible] leaves the hidden sections out. */
        @JvmStatic
        fun getCardGroups(cards: List<CardModel>, onlyVisible: Boolean): Map<WalletCardType, List<CardGroupItem>> {
            val result = LinkedHashMap<WalletCardType, MutableList<CardGroupItem>>()
            cards.toCardHolders().forEach { group ->
                val card = group.selectedCard
                val type = when {
                    card.isEnvelope() -> if (card.isHidden) WalletCardType.ENVELOPE_HIDDEN else WalletCardType.ENVELOPE
                    card.consentId != null -> WalletCardType.OPEN_BANKING
                    card.isContainAtLeastOneBankAccount() && !card.isHidden -> WalletCardType.BILL
                    card.isHideCard() -> WalletCardType.HIDDEN
                    card.isCommonCard() -> WalletCardType.COMMON
                    else -> null
                }
                if (type != null && !(onlyVisible && (type == WalletCardType.HIDDEN || type == WalletCardType.ENVELOPE_HIDDEN))) {
                    result.getOrPut(type) { ArrayList() }.add(group)
                }
            }
            return result
        }

        /** The whole wallet in section order as 1-based positions of the card ids, each group's cards in list order. */
        @JvmStatic
        fun prepareCardsForSortRequest(groups: Map<WalletCardType, List<CardGroupItem>>): List<CardOrder> =
            WalletCardType.values().flatMap { type -> groups[type].orEmpty().flatMap { listOf(it).toFlatModel().asReversed() } }
                .mapIndexed { index, card -> CardOrder(index + 1, card.id) }

        /** Sets the sent order on the repository's cards and returns them sorted by it. */
        private fun sortCardsBy(vm: WalletViewModel, orders: List<*>): List<CardModel> {
            val cards = vm.cardsRepository.getBaseCards()
            orders.filterIsInstance<CardOrder>().forEach { order ->
                cards.firstOrNull { it.id == order.cardId }?.order = order.cardIndex
            }
            return cards.sortedBy { it.order }
        }

        @JvmStatic
        fun sortCardsByItem(vm: WalletViewModel, orders: List<*>, response: Any?): Any = sortCardsBy(vm, orders)

        @JvmStatic
        fun sortCardsByItemForMove(vm: WalletViewModel, orders: List<*>, response: Any?): Any = sortCardsBy(vm, orders)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun saveSortedCards(vm: WalletViewModel, cards: List<*>): Any {
            vm.cardsRepository.updateCards(cards as List<CardModel>)
            vm.sortRequestResponse.value = Unit
            return Unit
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun saveMovedCards(vm: WalletViewModel, cards: List<*>): Any {
            vm.cardsRepository.updateCards(cards as List<CardModel>)
            return Unit
        }

        @JvmStatic
        fun replaceSortError(vm: WalletViewModel, builder: ErrorManagerBuilder): Any {
            builder.anyError { handleSortOrderError(vm, it) }
            return Unit
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun handleInitCards(vm: WalletViewModel, cards: List<*>): Any {
            vm.savedGroups = getCardGroups(cards as List<CardModel>, false)
            // While sorting, the edited order stays on screen.
            if (!vm.sortMode) vm.walletInfoData.value = CardGroups(vm.savedGroups)
            return Unit
        }

        @JvmStatic
        fun handleInitProgress(vm: WalletViewModel, progress: Boolean): Any {
            vm.sessionUpdateProgressData.value = progress
            return Unit
        }

        @JvmStatic
        fun handleInitError(vm: WalletViewModel, error: Throwable): Any {
            vm.sessionUpdateProgressData.value = false
            vm.errorManager.parseError(error)
            return Unit
        }

        @JvmStatic
        fun handleSortOrderError(vm: WalletViewModel, error: Throwable): Any {
            vm.errorSetCardsOrderData.value = error
            return Unit
        }

        /** A cards event: a list is a new card list, a flag the sync progress. */
        @JvmStatic
        fun acceptWalletEvent(vm: WalletViewModel, event: Any?) {
            when (event) {
                is List<*> -> handleInitCards(vm, event)
                is Boolean -> handleInitProgress(vm, event)
            }
        }

        @JvmStatic
        fun invokeMoveCallback(callback: TransferLambda, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun invokeSortCallback(callback: TransferLambda, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun onWalletIdsLoaded(vm: WalletViewModel, onLoaded: () -> Unit, ids: List<Long>): Any {
            if (ids.isNotEmpty()) onLoaded()
            return Unit
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun onWalletGroupsLoaded(vm: WalletViewModel, groups: Map<*, *>, cards: List<*>): Any {
            vm.savedGroups = groups as Map<WalletCardType, List<CardGroupItem>>
            vm.walletInfoData.value = CardGroups(vm.savedGroups)
            return Unit
        }
    }
}

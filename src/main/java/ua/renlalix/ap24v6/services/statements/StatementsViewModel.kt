/*
 * Runs a card's statement screen. It reads the card from the cards repository, loads
 * minimum-payment info and the card's statements in one-month windows, and publishes screen state
 * through LiveData fields and one-shot SingleLiveEvent fields. The init block wires Rx listeners:
 * one hides the swipe-refresh spinner once three loading flags are all false, one lets paging
 * proceed only after a successful load, and one rebuilds the card state on card updates. Each
 * loaded portion passes through the inner StatementsListPrepareHelper, which merges it into
 * statementsDisplayedList (at the top for first portions, at the bottom otherwise) and inserts day
 * headers. Statement loading starts on the first onViewVisible call, and lastDateLower and
 * lastDateHigher hold the window that the next page request uses.
 */
package ua.renlalix.ap24v6.services.statements

import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel
import ua.renlalix.ap24.beta.modules.deposit.model.DepositOperationModel
import android.os.SystemClock
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.StatementRepository
import ua.renlalix.ap24v6.repositories.StatementsDateFormat
import ua.renlalix.ap24v6.services.statements.debt.DebtInfoFragment
import ua.renlalix.ap24v6.services.statements.debt.MinPaymentBean
import ua.renlalix.ap24v6.services.statements.model.ui.DateHeaderItem
import ua.renlalix.ap24v6.services.statements.model.ui.ListItem
import ua.renlalix.ap24v6.services.statements.model.ui.ListItemType
import ua.renlalix.ap24v6.services.statements.model.ui.ProgressItem
import ua.renlalix.ap24v6.services.statements.model.ui.StatementError
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitInputModel
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitNav
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRemoteRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit.CreditLimitRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.statements.debt.DebtPaymentOptions
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillInputModel
import ua.renlalix.ap24v6.wallet.deposit.DepositInfoLoader
import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.ap24v6.wallet.isDeposit
import ua.renlalix.ap24v6.wallet.isKopilka
import ua.renlalix.core.navigation.NavigationSupport
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoConnectionException
import ua.renlalix.core.utils.DateUtils
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.LiveDataUtils
import ua.renlalix.core.utils.RxUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder
import ua.renlalix.p24core.cards.repositories.CardsRepository

/**
 * cardId keys every repository call made here. onlineChecker picks the error path of a failed
 * statement load and is checked before the retry clicks restart loading.
 */
class StatementsViewModel constructor(
    val cardId: String,
    private val cardsRepository: CardsRepository = CardRepositoryHolder.getInstance(),
     val statementRepository: StatementRepository = RepositoryProvider.getStatementRepository(),
    private val creditLimitRepository: CreditLimitRepository = CreditLimitRemoteRepository(),
    private val onlineChecker: StatementsCallbacks = StatementsCallbacks { n0.a(W3.a()) }
) : BaseP24ViewModel(false) {


    // Set only from the repository, in loadCard and on card updates. While it is null, almost
    // every loader and click handler returns without doing anything.
    private var cardModel: CardModel? = null

     // True while the full card number is shown. onHiddenCardNumberClick ignores clicks until the
     // 30-second timer sets it back to false.
     var cardNumberIsShowing = false

     val stubViewStateData = MutableLiveData<StubViewsState>()
     // Every list published here is built from statementsDisplayedList, so the view gets its
     // contents after each merge, progress change or error change.
     val statementsData = MutableLiveData<StatementsListResult>()
     val showCardData = MutableLiveData<CardShowState>()
     // Raised for the initial statement load and lowered only after a successful load. refreshData
     // skips reloading statements while it is true.
     val showHorizontalProgressBarData = MutableLiveData<Boolean>()
     // Only ever set to false here, by the listener started in
     // startListenEventToHideSwipeToRefresh.
     val swipeRefreshLayoutProgressData = MutableLiveData<Boolean>()
     val cardNumberData = MutableLiveData<String>()
     // Set true after a load that returned statements, and set false as soon as another page is
     // requested, so the view can ask for at most one page per loaded portion.
     val needToLoadMoreLiveData = MutableLiveData<Boolean>()
     val stubViewsLoadingData = MutableLiveData<Unit>()
     val toolbarParamsData = MutableLiveData<ToolbarParams>()
     // Pairs the number of cards sharing this card's group id with the card itself;
     // initBadgeCountCard fills it.
     val countCardGroupLiveData = MutableLiveData<Pair<Int, CardModel>>()
     val cardFullNumberProgressData = SingleLiveEvent<Boolean>()
     val statementsHighlightStartData = SingleLiveEvent<Unit>()
     val showNumberCopiedData = SingleLiveEvent<NumberCopiedState>()
     val cardNumberLoadingErrorData = SingleLiveEvent<String>()
     val statementsNewItemsOnTopData = SingleLiveEvent<Int>()
     val showRefreshFailedData = SingleLiveEvent<RefreshFailData>()
     val cardFullNumberErrorData = SingleLiveEvent<NetworkError>()
     val copyToClipboardData = SingleLiveEvent<String>()
     val depositInfoData = SingleLiveEvent<Pair<ActiveDepositModel, ArrayList<DepositOperationModel>>>()
     val openKopilkaData = SingleLiveEvent<Unit>()
     val showDebtInfoScreenData = SingleLiveEvent<DebtInfoFragment.Args>()
     val openP2pData = SingleLiveEvent<CardRefillInputModel>()
     val animateRequiredPaymentData = SingleLiveEvent<Unit>()

     // Rows in display order: statements newest first, a DateHeaderItem before each day's group,
     // and at most one trailing ProgressItem or StatementError. The helper, addProgressItem and
     // the error and repeat handlers all edit this one list in place.
     val statementsDisplayedList = mutableListOf<ListItem>()

    // Last successfully loaded minimum-payment info. Card updates and the debt actions reuse it
    // without another request. It stays null for cards that don't qualify for the request.
    private var minPaymentBean: MinPaymentBean? = null

    // Upper and lower ends of the window that the next page load asks for. Both are null until
    // loadCardStatementInitial sets them, and performStatementsLoad does nothing while either is
    // null.
    private var lastDateHigher: Date? = null
    private var lastDateLower: Date? = null

     // Emits true when a statement load starts, and false when it ends or is skipped for a foreign
     // card. It is one of the three flags combined to hide the swipe-refresh spinner.
     val statementsLoadStateSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val loadMinPaymentInfoStateSubject: PublishSubject<Boolean> = PublishSubject.create()

     // Emits true after every successful statement load; startListenToLoadMore zips these with
     // page requests.
     val statementsLoadResultSubject: PublishSubject<Boolean> = PublishSubject.create()

    private val loadMoreRequestedSubject: PublishSubject<Any> = PublishSubject.create()
    // Besides marking the first onViewVisible call, it stops the 500 ms timer from showing the
    // loader once loading has begun.
    private var wasFirstVisibilityHandled: Boolean = false
    // Written only on the first visible call, so later calls measure the time since the screen was
    // first shown.
    private var lastViewVisibleTime: Long? = null
    // In milliseconds, so 30 seconds, compared against differences of SystemClock.elapsedRealtime.
    private val periodAutoUpdateAfterOnViewVisible: Long = 30000

    // loadCard runs first because the later steps read cardModel. The spinner listener subscribes
    // before loadMinPaymentInfo emits, because a PublishSubject does not replay and combineLatest
    // waits until every source has emitted at least once.
    init {
        loadCard()
        startListenEventToHideSwipeToRefresh()
        loadMinPaymentInfo()
        setUpToolbar()
        startListenToLoadMore()
        deleteStatementsDataOlderThanMonth()
        startLoaderShowTimer()
        observeToCardInfoUpdateErrors()
        startListenToCarUpdate()
    }


    // Runs only for cards where isKunCard is true and isForeign is false. Other cards get an
    // immediate false on the state subject, so the spinner combination still receives a value.
    // doFinally lowers the flag after both success and failure.
    private fun loadMinPaymentInfo() {
        val cardModel = cardModel ?: return

        if (!cardModel.isKunCard || cardModel.isForeign) {
            loadMinPaymentInfoStateSubject.onNext(false)
            return
        }

        loadMinPaymentInfoStateSubject.onNext(true)

        val request = statementRepository.getMinPaymentInfo(cardId)
            .doFinally {
                loadMinPaymentInfoStateSubject.onNext(false)
            }

        // The fresh MutableLiveData passed as the last argument is held by nothing else, so this
        // request drives no shared progress field.
        startRequest(
            request,
            {
                minPaymentBean = it
                updateShowCardData(cardModel, it)
            },
            errorManager.createErrorHandler {
                anyError { postRefreshFailData(it) }
            },
            MutableLiveData<Boolean>()
        )

    }

    // The zip emits only when both the active deposit and its operations have loaded, and the pair
    // is sent to depositInfoData.
    private fun loadDepositInfo() {

        val model = cardModel ?: return

        val depositInfoLoader = DepositInfoLoader()

        val request = Single
                .zip(
                        depositInfoLoader.getActiveDeposit(model.contract),
                        depositInfoLoader.getDepositOperations(model.contract),
                        BiFunction { activeDeposit: ActiveDepositModel, depositOperations: ArrayList<DepositOperationModel> ->
                            Pair(activeDeposit, depositOperations)
                        }
                )

        startRequest(
                request,
                {
                    depositInfoData.setValue(it)
                }
        )

    }

    // Account and template buttons are hidden for deposit, isBonusPlus and isKopilka cards. The
    // deposit entry shows only for deposits.
    private fun setUpToolbar() {
        val cardModel = cardModel ?: return
        val isDeposit = cardModel.isDeposit
        val isBonusCard = cardModel.isBonusPlus()
        val isKopilkaCard = cardModel.isKopilka
        toolbarParamsData.setValue(ToolbarParams(
            showAccountButton = !isDeposit && !isBonusCard && !isKopilkaCard,
            showTemplateButton = !isDeposit && !isBonusCard && !isKopilkaCard,
            showDeposit = isDeposit
        ))

    }

    // Runs from init and again from onCleared. The subscription is not added to
    // compositeDisposable.
    private fun deleteStatementsDataOlderThanMonth() {
        RxUtils
            .observeOnMainThread(statementRepository.deleteStatementsOlderThanMonth(cardId))
            .subscribe()
    }

    // After 500 ms the loader stub is shown, but only if onViewVisible has not been called yet.
    // After that, the loading code decides which stub shows.
    private fun startLoaderShowTimer() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils.observeOnMainThread(Completable.timer(500, TimeUnit.MILLISECONDS))
                .subscribe {
                    if (wasFirstVisibilityHandled) {
                        return@subscribe
                    } else {
                        stubViewStateData.setValue(StubViewsState.LOADER)
                    }
                }
        )
    }

    // combineLatest keeps the newest value of each flag, and the filter passes only the moments
    // when all three are false. For example, statements false, cards true and min payment false
    // combine to false and are dropped; when cards then turn false, the spinner is hidden.
    private fun startListenEventToHideSwipeToRefresh() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils.observeOnMainThread(
                Observable
                    .combineLatest(
                        statementsLoadStateSubject,
                        cardsRepository.cardsLoadingState,
                        loadMinPaymentInfoStateSubject,
                        Function3<Boolean, Boolean, Boolean, Boolean> { isStatementsLoading, isCardsLoading, isMinPaymentInfoLoading ->
                            !isStatementsLoading && !isCardsLoading && !isMinPaymentInfoLoading
                        }
                    )
                    .filter { isNeedHideLoader -> isNeedHideLoader }
            )
                .subscribe {
                    swipeRefreshLayoutProgressData.setValue(false)
                }
        )
    }

    // Each update error is posted as a refresh failure, and the repository's updateErrorsData is
    // then set to null. Errors of the stream itself are only logged.
    private fun observeToCardInfoUpdateErrors() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils
                .observeOnMainThread(cardsRepository.updateErrors)
                .subscribe(
                    { throwable ->
                        postRefreshFailData(throwable)
                        cardsRepository.updateErrorsData.setValue(null)
                    },
                    { t ->
                        logger.e(t)
                    }
                )
        )
    }

    // Each emitted card list is flattened, and only this card passes, and only when it is not
    // equal to the held model, so an unchanged card causes no rebuild. Errors and completion are
    // ignored.
    private fun startListenToCarUpdate() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils.observeOnMainThread(
                cardsRepository
                    .cardsUpdates
                    .flatMapIterable { it }
                    .filter { it.id == cardId && it != cardModel }
            )
                .subscribe(
                    { updatedCard ->
                        cardModel = updatedCard
                        // The card state is rebuilt with the last loaded min payment info here.
                        updateShowCardData(updatedCard, minPaymentBean)
                    },
                    {},
                    {}
                )
        )
    }

    // zip pairs the n-th page request with the n-th successful load and buffers whichever side
    // arrives first. After the initial load succeeds, the first request proceeds at once; the next
    // one waits until that page succeeds. A failed load emits no success, so a pending request
    // waits for a later successful load. Each pair appends a progress row, publishes the list and
    // loads the stored window.
    private fun startListenToLoadMore() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils.observeOnMainThread(
                Observable.zip(
                    loadMoreRequestedSubject,
                    statementsLoadResultSubject.filter { it },
                    BiFunction<Any, Boolean, Any> { _, _ -> Any() }
                )
            )
                .subscribe {
                    needToLoadMoreLiveData.setValue(false)
                    addProgressItem()
                    statementsData.setValue(StatementsListResult(statementsDisplayedList))
                    performStatementsLoad()
                }
        )
    }

    // A synchronous lookup. When the card is missing, nothing is published and cardModel stays
    // null. The first card state is built without min payment info, which loadMinPaymentInfo fills
    // in later.
    private fun loadCard() {
        val model = cardsRepository.getCard(cardId)

        if (model != null) {
            cardModel = model

            updateShowCardData(model, null)

            cardNumberData.setValue(model.numberFormatted)
        }
    }

    // Cached statements are shown at once when present; with no cache, the loader stub appears
    // only when online. The window then runs from the start of the day one month before now up to
    // now. It is loaded as a first portion, so it merges at the top of whatever the cache put in
    // the list.
    private fun loadCardStatementInitial() {
        val cardModel = cardModel ?: return

        if (cardModel.isForeign) {
            resetStatementsStateToForeignCard()
            return
        }

        val hasCachedStatements = statementRepository.hasCachedStatements(cardId)
        val isOnline = onlineChecker.isOnline()

        if (hasCachedStatements) {
            loadCachedStatementsFromDb()
        } else if (isOnline) {
            stubViewStateData.setValue(StubViewsState.LOADER)
        }

        lastDateHigher = Date()
        lastDateLower = DateUtils.startOfDay(DateUtils.minusMonths(Date(), 1))

        showHorizontalProgressBarData.setValue(true)
        performStatementsLoad(isFirstDataPortion = true)
    }

    // The cache is prepared as a non-first portion, so it is appended below any rows already
    // present. Paging is offered, and the data stub set, only when the cache was not empty.
    private fun loadCachedStatementsFromDb() {
        DimensionUtils.addDisposable(
            compositeDisposable,
            RxUtils
                .observeOnMainThread(statementRepository
                    .getCachedStatements(cardId)
                    .map { statementList -> Pair(statementList, StatementsListPrepareHelper().prepareResult(statementList, false)) }
                )
                .subscribe { statementListAndResult ->
                    handleListPrepareResult(statementListAndResult.second)
                    val statementList = statementListAndResult.first
                    needToLoadMoreLiveData.setValue(statementList.isNotEmpty())
                    if (statementList.isNotEmpty()) {
                        stubViewStateData.setValue(StubViewsState.HAS_DATA)
                    }
                }
        )
    }

    // Cards are always refreshed. While the initial load still shows the horizontal bar, both the
    // statement reload and the min payment reload are skipped.
    private fun refreshData() {
        cardsRepository.updateCards()

        if (showHorizontalProgressBarData.value == true) {
            return
        }

        loadStatementsForCurrentMonth()

        loadMinPaymentInfo()
    }

    // Loads from the start of the day one month back up to now as a first portion, which merges
    // into the top of the list. mustHighlightNewItems reaches only postRefreshFailData, on an
    // offline failure.
    private fun loadStatementsForCurrentMonth(mustHighlightNewItems: Boolean = true) {
        val now = Date()
        val lastMonth = DateUtils.minusMonths(now, 1)
        performStatementsLoad(
            DateUtils.startOfDay(lastMonth),
            now,
            true, mustHighlightNewItems
        )
    }

    // Holds no state of its own. A new instance is made for each prepare, and every instance edits
    // the outer statementsDisplayedList.
    inner class StatementsListPrepareHelper {
        /** The view model whose list this helper prepares. */
        val viewModel: StatementsViewModel
            get() = this@StatementsViewModel

        /**
         * A non-first portion first drops a trailing progress or error row. An empty portion
         * leaves the list as it is. A first portion merges at the top only when rows are already
         * shown; a first portion into an empty list, and every page, is appended.
         */
        fun prepareResult(statementsListNew: List<StatementModel>, isFirstDataPortion: Boolean = false): StatementsListResult {

            if (!isFirstDataPortion) {
                removeProgressOrErrorItemFromDisplayedList()
            }

            if (statementsListNew.isEmpty()) {
                return StatementsListResult(statementsDisplayedList, isFirstDataPortion = isFirstDataPortion)
            }

            return if (isFirstDataPortion && statementsDisplayedList.isNotEmpty()) {
                addNewItemsToStartOfDisplayedList(statementsListNew)
            } else {
                addNewItemsToEndOfDisplayedList(statementsListNew)
            }
        }

        /**
         * Statements whose keys are not yet shown go before the current ones. Current statements
         * dated inside the portion's range are kept only if the portion still contains their key,
         * so rows the server no longer returns drop out. Existing keys keep their shown version.
         * For example, 20 shown, 3 new and 1 dropped gives 22 rows and a newStatementsCount of 2.
         * A trailing progress row is restored after the rebuild.
         */
        private fun addNewItemsToStartOfDisplayedList(statementsListNew: List<StatementModel>): StatementsListResult {

            val takeNewItems: (List<StatementModel>) -> List<StatementModel> = { currentStatements ->
                getOnlyNewItemsFromList(statementsListNew, currentStatements)
            }

            val currentSavedStatementsInDisplayedListList = filteredCurrentListWithOnlyStatementModel()

            val statementsListToStart = takeNewItems.invoke(currentSavedStatementsInDisplayedListList)
            val requestDateBounds = getDateBounds(statementsListNew)

            // keeps statements outside the requested period and the ones still returned for it
            val totalList = (statementsListToStart + currentSavedStatementsInDisplayedListList)
                .filter { statement ->
                    val statementDate = statement.dateTimeAsDate
                    // before and after are strict, so statements dated exactly at either bound are
                    // kept only when the portion contains their key.
                    statementDate.before(requestDateBounds.first) ||
                        statementDate.after(requestDateBounds.second) ||
                        statementsListNew.any { it.key == statement.key }
                }
                .sortedByDescending { it.dateTimeAsDate }

            val statementsCount = statementsDisplayedList
                .count { it is StatementModel }

            val lastItem = statementsDisplayedList.lastOrNull()
            statementsDisplayedList.clear()
            statementsDisplayedList.addAll(addHeadersToList(totalList))

            // The max keeps the count at zero when more rows were dropped than added, such as 20
            // shown, 1 new and 3 dropped.
            val newStatementsCount = max(totalList.size - statementsCount, 0)

            if (lastItem is ProgressItem) {
                addProgressItem()
            }

            return StatementsListResult(statementsDisplayedList, true, newStatementsCount)
        }

        /**
         * Reads the portion as newest first: the last element gives the lower bound and the first
         * gives the upper bound. An empty list yields now for both.
         */
        private fun getDateBounds(statementsList: List<StatementModel>): Pair<Date, Date> =
            if (statementsList.isEmpty()) Pair(Date(), Date())
            else Pair(statementsList.last().dateTimeAsDate, statementsList.first().dateTimeAsDate)

        /**
         * Highlighted statements are replaced by copies made with copy(); the rest stay the same
         * instances.
         */
        private fun filteredCurrentListWithOnlyStatementModel(): List<StatementModel> =
            statementsDisplayedList
                .mapNotNull {
                    (it as? StatementModel)?.let { statement ->
                        if (statement.mustBeHighlighted) {
                            statement.copy()
                        } else {
                            statement
                        }
                    }
                }

        /**
         * New items are found before existing rows are updated. Changed rows are then replaced in
         * place, and the new ones are appended with their own headers.
         */
        private fun addNewItemsToEndOfDisplayedList(statementsList: List<StatementModel>): StatementsListResult {

            val onlyNewItems = getOnlyNewItemsFromList(statementsList, statementsDisplayedList)

            updateDisplayedListDependOnNewItems(statementsList)

            addHeadersToList(onlyNewItems).let {
                statementsDisplayedList.addAll(it)
            }

            return StatementsListResult(statementsDisplayedList)
        }

        /**
         * Each statement whose key is already shown replaces the shown row when
         * checkStatementModelsContentsNotSame reports a difference. Unmatched statements are left
         * for the append step.
         */
        private fun updateDisplayedListDependOnNewItems(statementsList: List<StatementModel>) {
            for (statementModel in statementsList) {

                val indexOfCurrentStatementWithSameKey = statementsDisplayedList
                    .indexOfFirst { it is StatementModel && it.key == statementModel.key }

                val oldStatementModel: StatementModel? = statementsDisplayedList.getOrNull(indexOfCurrentStatementWithSameKey) as? StatementModel

                if (oldStatementModel != null) {

                    val needToUpdateOldCurrentStatementModel = checkStatementModelsContentsNotSame(oldStatementModel, statementModel)

                    if (needToUpdateOldCurrentStatementModel) {
                        statementsDisplayedList[indexOfCurrentStatementWithSameKey] = statementModel
                    }

                }

            }
        }

        /**
         * Only description, reference and event are compared, so a change in any other field, such
         * as amount, does not replace the shown row.
         */
        private fun checkStatementModelsContentsNotSame(oldStatementModel: StatementModel, newStatementModel: StatementModel): Boolean {
            val isDescriptionChanged = oldStatementModel.description != newStatementModel.description
            val isCardStateChanged = oldStatementModel.reference != newStatementModel.reference
            val isEventNameChanged = oldStatementModel.event != newStatementModel.event
            val needToUpdateOldCurrentStatementModel = isDescriptionChanged || isCardStateChanged || isEventNameChanged
            return needToUpdateOldCurrentStatementModel
        }

        /**
         * A statement counts as new when no StatementModel in dataSource has its key: indexOfFirst
         * returns -1, getOrNull gives null and the is-check fails. Input order is kept, duplicate
         * keys within statementsList are all kept, and onItemAdd is called once per kept item.
         */
        fun getOnlyNewItemsFromList(
            statementsList: List<StatementModel>,
            dataSource: List<ListItem>,
            onItemAdd: ((StatementModel) -> Unit)? = null
        ): List<StatementModel> {
            val onlyNewItems = mutableListOf<StatementModel>()
            for (statementModel in statementsList) {
                val indexOfCurrentStatementWithSameKey = dataSource
                    .indexOfFirst { it is StatementModel && it.key == statementModel.key }

                val currentStatementWithSameKeyIsNull: Boolean =
                    dataSource.getOrNull(indexOfCurrentStatementWithSameKey) !is StatementModel

                if (currentStatementWithSameKeyIsNull) {
                    onlyNewItems.add(statementModel)
                    onItemAdd?.invoke(statementModel)
                }

            }
            return onlyNewItems
        }

        /**
         * Removes at most one row, and only when that row is last.
         */
        private fun removeProgressOrErrorItemFromDisplayedList() {
            val lastItem = statementsDisplayedList.lastOrNull()
            if (lastItem?.listItemType == ListItemType.PROGRESS ||
                lastItem?.listItemType == ListItemType.LOAD_ERROR) {
                statementsDisplayedList.removeAt(statementsDisplayedList.size - 1)
            }
        }

        /**
         * Expects statements sorted so that each day's items are adjacent; non-statement items are
         * skipped. Each header's amount sums the amounts of its group, so two items of -100 and
         * 250 on one day give a header of 150.
         */
        private fun addHeadersToList(
            statementsList: List<ListItem>
        ): MutableList<ListItem> {

            val statementsListWithHeaders = mutableListOf<ListItem>()
            if (statementsList.isEmpty()) {
                return statementsListWithHeaders
            }

            var lastDate: Date? = null
            var currentDateHeaderItem: DateHeaderItem? = null

            statementsList.forEach {

                if (it !is StatementModel) return@forEach

                val currentDate = StatementsDateFormat.getDbRequest2().parse(it.dateTime)

                val dateNotEqualsLastDate = !DateUtils.isSameDay(lastDate, currentDate)

                if (dateNotEqualsLastDate) {
                    currentDateHeaderItem = DateHeaderItem(currentDate, 0.0)

                    //header must be first in currentDate group
                    statementsListWithHeaders.add(currentDateHeaderItem!!)
                }

                statementsListWithHeaders.add(it)

                currentDateHeaderItem?.apply {
                    amount += DimensionUtils.orZero(it.amount)
                }

                lastDate = currentDate
            }

            return statementsListWithHeaders
        }
    }

    // Top-merge results carry the number of added rows. A positive count tells the view how many
    // new rows sit at the top and starts their highlighting.
    private fun handleListPrepareResult(result: StatementsListResult) {
        statementsData.setValue(result)
        val startNewItemsIndex = DimensionUtils.orZero(result.newStatementsCount)
        if (startNewItemsIndex > 0) {
            statementsNewItemsOnTopData.setValue(startNewItemsIndex)
            LiveDataUtils.call(statementsHighlightStartData)
        }
    }

    // Adds a progress row only when the list does not already end with one, so repeated page
    // requests still leave a single progress row.
    private fun addProgressItem() {
        logger.t(TAG).d("addProgressItem")
        if (statementsDisplayedList.lastOrNull() !is ProgressItem) {
            statementsDisplayedList.add(ProgressItem())
        }
    }


    // Lowering the load flag lets the spinner combination complete even though no request runs.
    private fun resetStatementsStateToForeignCard() {
        stubViewStateData.setValue(StubViewsState.NO_DATA_FOREIGN_CARD)
        statementsLoadStateSubject.onNext(false)
    }

    // The defaults load the stored paging window. A missing card or window returns before the load
    // flag is raised. The portion is prepared inside map, before the success handler publishes it.
    private fun performStatementsLoad(
        dateFrom: Date? = lastDateLower,
        dateTo: Date? = lastDateHigher,
        isFirstDataPortion: Boolean = false,
        mustHighlightNewItems: Boolean = false
    ) {

        val cardModel = cardModel ?: return

        if (cardModel.isForeign) {
            resetStatementsStateToForeignCard()
            return
        }

        if (dateFrom == null || dateTo == null) {
            return
        }

        statementsLoadStateSubject.onNext(true)

        val statementsRequest = statementRepository
            .loadStatements(cardId, dateFrom, dateTo, isFirstDataPortion)
            .map {
                Pair(it, StatementsListPrepareHelper().prepareResult(it, isFirstDataPortion))
            }

        startRequest(
            statementsRequest,
            {

                val statementsList = it.first
                // An empty portion sets EMPTY_STATE whatever rows remain shown.
                stubViewStateData.setValue(
                    if (statementsList.isEmpty()) {
                        StubViewsState.EMPTY_STATE
                    } else {
                        StubViewsState.HAS_DATA
                    }
                )
                handleListPrepareResult(it.second)
                if (statementsList.isNotEmpty()) {
                    // Only a non-empty portion moves the window. An empty page leaves the window
                    // in place, and paging stops with needToLoadMoreLiveData false.
                    updateFromAndToDates(statementsList)
                }
                needToLoadMoreLiveData.setValue(statementsList.isNotEmpty())

                showHorizontalProgressBarData.setValue(false)
                statementsLoadStateSubject.onNext(false)
                statementsLoadResultSubject.onNext(true)
            },
            errorManager.createErrorHandler {
                // An offline failure of a page or refresh shows a refresh-failure message and
                // leaves the list as it is. A failed first portion with nothing shown sets the
                // server-not-responding stub. Any other failure turns the trailing progress row
                // into an error row.
                anyError {
                    statementsLoadStateSubject.onNext(false)
                    if (!onlineChecker.isOnline() && !isFirstDataPortion) {
                        postRefreshFailData(it, mustHighlightNewItems)
                    } else if (isFirstDataPortion && statementsDisplayedList.isEmpty()) {
                        stubViewStateData.setValue(StubViewsState.SERVER_NOT_RESPONDING)
                    } else {
                        prepareListToErrorState()
                    }
                }

            },
            MutableLiveData<Boolean>(),
            false
        )
    }

    // Deletes old cached statements once more after the base cleanup.
    override fun onCleared() {
        super.onCleared()
        deleteStatementsDataOlderThanMonth()
    }

     // postValue lets this be called from any thread. The flag is passed through as
     // needHighlightStatementsOnce.
     fun postRefreshFailData(it: Throwable, needHighlightStatementsOnce: Boolean = false) {
        showRefreshFailedData.postValue(
            RefreshFailData(getErrorMessageByThrowable(it), needHighlightStatementsOnce)
        )
    }

     // Only NoConnectionException maps to the no-internet text. Every other throwable, response
     // errors included, maps to server-not-responding.
     fun getErrorMessageByThrowable(throwable: Throwable): NetworkError {
        val messageRes = when (throwable) {
            is NoConnectionException -> dynamic.components.R.string.no_internet_connection
            is NetworkResponseErrorException -> ua.renlalix.ap24.R.string.server_not_responding
            else -> ua.renlalix.ap24.R.string.server_not_responding
        }
        return NetworkError.ResourceButtonText(messageRes)
    }

    /**
     * A trailing progress item becomes an error item. An existing trailing error item, whose repeat
     * is loading, is replaced by a new instance with its repeat button shown again.
     */
     fun prepareListToErrorState() {
        // An empty list publishes nothing. A list whose last row is neither progress nor error is
        // republished unchanged.
        if (statementsDisplayedList.isEmpty()) {
            return
        }
        val lastDisplayedItem = statementsDisplayedList.last()

        val isProgressItemAsLast = lastDisplayedItem.listItemType == ListItemType.PROGRESS
        val isUnsuccessfulLoadAsLast = lastDisplayedItem.listItemType == ListItemType.LOAD_ERROR
        if (isProgressItemAsLast) {
            statementsDisplayedList.remove(lastDisplayedItem)
            statementsDisplayedList.add(StatementError())
        } else if (isUnsuccessfulLoadAsLast) {
            val last = lastDisplayedItem as StatementError
            last.isRepeatLoadButtonVisible = true
            statementsDisplayedList[statementsDisplayedList.indexOf(lastDisplayedItem)] = StatementError(last)
        }

        statementsData.setValue(StatementsListResult(statementsDisplayedList))
    }

    // CreditLimitInfo2Factory builds the credit info from the card and the min payment info. The
    // animation event fires only when an earlier state existed without a required payment and the
    // new one has one, so the first state never animates.
    private fun updateShowCardData(
        cardModel: CardModel,
        minPaymentBean: MinPaymentBean? = null
    ) {
        val creditLimitInfo = CreditLimitInfo2Factory().create(cardModel, minPaymentBean)
        val needToAnimateRequiredPayment: Boolean = showCardData.value
            ?.let {
                !it.creditLimit.hasRequiredPayment() && creditLimitInfo.hasRequiredPayment()
            }
            ?: false

        showCardData.setValue(CardShowState(cardModel, creditLimitInfo))
        if (needToAnimateRequiredPayment) {
            LiveDataUtils.call(animateRequiredPaymentData)
        }

    }

    // The last item is the oldest loaded statement. If it is dated on some day D, the upper end
    // becomes the start of D+1 and the lower end the start of the day one month before that. The
    // next page therefore repeats day D, and getOnlyNewItemsFromList drops the keys already shown.
    private fun updateFromAndToDates(statementsList: List<ListItem>) {
        val lastDateTime = (statementsList.lastOrNull() as? StatementModel)?.dateTime
        lastDateTime?.run {
            val currentStartDay = StatementsDateFormat.getDbRequest2().parse(this)
            val higherDate = DateUtils.startOfDay(DateUtils.addDays(currentStartDay, 1))
            lastDateHigher = higherDate
            lastDateLower = DateUtils.startOfDay(DateUtils.minusMonths(higherDate, 1))
        }
    }

    // An offline click only shows the no-internet message. Otherwise the initial load restarts,
    // which resets the stored window to the last month.
    fun onStatementsTryAgainWhenServerNotRespondingClick() {
        if (!checkHasInternet()) return

        loadCardStatementInitial()
        LiveDataUtils.call(stubViewsLoadingData)
    }

    // Same path as the server-not-responding retry: offline shows the message, online restarts the
    // initial load.
    fun onStatementsTryAgainWhenNoInternetClick() {
        if (!checkHasInternet()) return

        loadCardStatementInitial()
        LiveDataUtils.call(stubViewsLoadingData)
    }

    /**
     * Clear load error state of list and retry load statements
     */
    fun onStatementsRepeatClick() {

        // Only the last error item is touched, its button swapped for the progress, before the
        // stored window is loaded again.
        val item = statementsDisplayedList.findLast { it.listItemType == ListItemType.LOAD_ERROR }
        if (item is StatementError) {
            item.isRepeatLoadButtonVisible = false
            statementsDisplayedList[statementsDisplayedList.indexOf(item)] = StatementError(item)
            statementsData.setValue(StatementsListResult(statementsDisplayedList))
        }

        // Loads the stored window as a page, so prepareResult removes this error row before
        // appending. A failure handled by prepareListToErrorState shows the repeat button again.
        performStatementsLoad()
    }

    // When offline, it also posts the no-internet message to errorData.
    private fun checkHasInternet(): Boolean {
        if (!onlineChecker.isOnline()) {
            this.errorData.setValue(Message.Res(dynamic.components.R.string.no_internet_connection))
            return false
        }
        return true
    }

    // Takes the same path as a return to the screen after 30 seconds.
    fun onDataRefreshRequested() {
        refreshData()
    }


    /**
     * Loads statements on the first show, later refreshes data when the view becomes visible again after a period
     */
    fun onViewVisible() {
        if (!wasFirstVisibilityHandled) {
            loadCardStatementInitial()
            wasFirstVisibilityHandled = true
            lastViewVisibleTime = SystemClock.elapsedRealtime()
        } else {
            val nowTime = SystemClock.elapsedRealtime()
            // For example, if the screen was first shown at an elapsed time of 100000 ms, a call
            // at 125000 ms is 25000 ms later and does nothing, while a call at 131000 ms
            // refreshes.
            if (nowTime - DimensionUtils.orZero(lastViewVisibleTime) >= periodAutoUpdateAfterOnViewVisible) {
                refreshData()
            }
        }
    }

    // Hides the load-more control at once. The load itself waits in startListenToLoadMore for a
    // matching successful load.
    fun onStatementsLoadMoreRequested() {
        loadMoreRequestedSubject.onNext(Any())
        needToLoadMoreLiveData.setValue(false)
    }

    /**
     * Reloads statements for the current month, card and min payment info
     */
    fun onRetryClickWhenRefreshFail() {
        // Unlike refreshData, this path does not check the horizontal progress bar, and it asks
        // for no highlight.
        loadStatementsForCurrentMonth(false)

        cardsRepository.updateCards()

        loadMinPaymentInfo()
    }

    /**
     * Requests full card number
     */
    fun onHiddenCardNumberClick() {

        if (cardNumberIsShowing) {
            return
        }

        val cardModel = cardModel ?: return

        // On success, the raw number goes to the clipboard event and the formatted full number is
        // shown. Thirty seconds later, the formatted number of the card captured at the click is
        // shown again.
        val cardFullNumberRequest = cardsRepository.getCardFullNumber(cardId)

        startRequest(
            cardFullNumberRequest,
            {

                copyToClipboardData.setValue(it.number)

                cardNumberIsShowing = true

                cardNumberData.setValue(it.numberFormattedFull)

                DimensionUtils.addDisposable(
                    compositeDisposable,
                    RxUtils.observeOnMainThread(Completable.timer(30, TimeUnit.SECONDS))
                        .subscribe {
                            cardNumberIsShowing = false
                            cardNumberData.setValue(cardModel.numberFormatted)
                        }
                )
            },
            errorManager.createErrorHandler {
                anyError { cardFullNumberErrorData.setValue(getErrorMessageByThrowable(it)) }
            },
            cardFullNumberProgressData
        )
    }

    fun clickDepositInfo() {
        val cardModel = cardModel ?: return
        // Kopilka cards open their own screen; other cards load deposit info first.
        if (cardModel.isKopilka) {
            LiveDataUtils.call(openKopilkaData)
        } else {
            loadDepositInfo()
        }
    }



    /**
     * Shows credit limit screen
     */
    fun onCreditLimitClick() {
        // The result is cast to CreditLimitInfo and passed with cardId to the credit limit home
        // screen.
        val request = creditLimitRepository.getCreditLimitInfo(cardId).map { it as CreditLimitInfo }

        startRequest(
            request,
            {
                NavigationSupport.getNavigator(this).navigateTo(
                    CreditLimitNav.home,
                    CreditLimitInputModel(cardId, it),
                    null, null, null
                )
            }
        )
    }

    // Nothing is shown when restrictionsState is null or empty.
    fun onHasRestrictionLayoutClick() {
        val request = cardsRepository.getCardRestrictions(cardId)

        startRequest(
            request,
            {
                // No restricted-card screen stands in this build: the card's restriction state, as
                // the server gives it, is shown as a message.
                it.restrictionsState?.takeIf { state -> state.isNotEmpty() }?.let { state ->
                    errorData.setValue(Message.Plain(state))
                }
            }
        )
    }

    // With min payment info loaded, the options come from it. Otherwise only a non-credit card
    // with a non-zero debt qualifies, using the absolute debt, so a debt of -150.5 offers 150.5.
    // The currency comes from the min payment info when loaded, and from the card otherwise.
    fun onPayDebtClick() {
        val cardModel = cardModel ?: return
        val minPaymentBean = minPaymentBean
        val debtPaymentOptions: DebtPaymentOptions

        if (minPaymentBean != null) {
            debtPaymentOptions = DebtPaymentOptions.fromMinPayment(minPaymentBean, cardModel)
        } else {
            val debtAmount = Math.abs(DimensionUtils.orZero(cardModel.debt)).toFloat()
            val needToShowDebtRepaymentForNonCreditCard =
                !cardModel.isCreditCard && debtAmount > 0
            if (!needToShowDebtRepaymentForNonCreditCard) {
                return
            }
            debtPaymentOptions = DebtPaymentOptions.fromDebtAmount(debtAmount)
        }
        openP2pData.setValue(
            CardRefillInputModel(
                CardIdAndNumber(cardModel.id, cardModel.number),
                debtPaymentOptions.title,
                minPaymentBean?.currency ?: cardModel.currency,
                ArrayList(debtPaymentOptions.amounts)
            )
        )

    }

    // Needs min payment info already loaded. The cast in the error handler holds because
    // getErrorMessageByThrowable always returns ResourceButtonText.
    fun onShowDebtInfoClick() {
        val minPaymentBean = minPaymentBean ?: return
        startRequest(
            statementRepository.getDebtInfo(cardId),
            { debtInfoBean ->
                showDebtInfoScreenData.setValue(DebtInfoFragment.Args(minPaymentBean, debtInfoBean, cardId))
            },
            errorManager.createErrorHandler {
                anyError { errorData.setValue(Message.Res((getErrorMessageByThrowable(it) as NetworkError.ResourceButtonText).resId)) }
            }
        )
    }

    enum class StubViewsState {
        LOADER, EMPTY_STATE, NO_INTERNET, SERVER_NOT_RESPONDING, HAS_DATA, NO_DATA_FOREIGN_CARD
    }

    // Looks the card up on every access, so it can differ from the model this view model holds.
    val currentCard: CardModel?
        get() = cardsRepository.getCard(cardId)

    // Counts repository cards that share the held card's group id. The isForeign check reads the
    // held card, so a foreign card always counts 0.
    fun initBadgeCountCard() {
        val cardModel = cardModel ?: return
        countCardGroupLiveData.postValue(
            Pair(
                cardsRepository.getCards2()
                    .filter {
                        it.getGroupCardId() == cardModel.getGroupCardId() && !cardModel.isForeign
                    }
                    .size,
                cardModel
            )
        )

    }

    companion object {

         /**
          * Tag for the logger used in addProgressItem.
          */
         val TAG = StatementsViewModel::class.java.simpleName
    }

}

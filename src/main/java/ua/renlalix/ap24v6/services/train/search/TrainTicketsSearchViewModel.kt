/*
 * Drives the train ticket search screen: it loads trains for one date and station pair, sorts
 * them, and publishes the list, toolbar, screen state and sort state through LiveData. A load
 * starts in init and again on every date change or retry. performInitialTicketsLoad first clears
 * disposablesForOtherTicketsLoad, so only the newest search, its price loads and any search with
 * changes can still deliver. After the list arrives, PricesAdditionalUploader requests missing
 * prices per train or route. It swaps the priced copies into the list one by one, or all at once
 * when sorting by cost. Server error codes map to TrainSearchFailure or OtherDatesFound screen
 * states.
 */
package ua.renlalix.ap24v6.services.train.search

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.l0
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ConsumerAdapter
import ua.renlalix.ap24v6.repositories.FunctionAdapter
import ua.renlalix.ap24v6.repositories.MapFunctionAdapter
import ua.renlalix.ap24v6.repositories.TrainTicketsLocalStore
import ua.renlalix.ap24v6.repositories.ResponseHandler
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainExtendedSearchTypeToken
import ua.renlalix.ap24v6.repositories.TrainSearchTypeToken
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryImpl
import ua.renlalix.ap24v6.services.statements.StatementsCallbacks
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.models.ButtonSearchWithChanges
import ua.renlalix.ap24v6.services.train.models.OtherDatesSearchItem
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.models.TrainChangesState
import ua.renlalix.ap24v6.services.train.models.TrainTrip
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.ap24v6.services.train.search.adapter.ZeroPriceLoaderSettings
import ua.renlalix.ap24v6.services.train.start.OpenTicketsSearchParams
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean
import ua.renlalix.ap24v6.qr.GsonProvider
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign

/**
 * todayDate is the reference time that createSearchOtherDatesItem uses to bound the other-dates
 * arrows; trainTicketsRepository is cast to TrainTicketsRepositoryImpl in several methods, so
 * another TrainTicketsLocalStore fails those casts.
 */
class TrainTicketsSearchViewModel(
    incomingParams: OpenTicketsSearchParams,
    private val trainTicketsRepository: TrainTicketsLocalStore = ServiceLocator.getLocalStore(),
    private val todayDate: Date = Date(),
    private val onlineChecker: StatementsCallbacks = com.bumptech.glide.load.model.c(24)
) : TrainTicketBaseViewModel() {

    /**
     * The module is looked up while the view model is built, and that throws when no DI module
     * holds the type; the instance itself is fetched lazily, on the first use of language.
     */
    private val language: LanguageUtilP24Core by run {
        val typeHolder = TypeHolder(LanguageUtilP24Core::class, null)
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(LanguageUtilP24Core::class.java)
        lazy { neededModule.getDependency(typeHolder) as LanguageUtilP24Core }
    }

    // region ================== View data ==================
    val toolbarTitleData = MutableLiveData<ToolbarTitleData?>()

    val ticketsData = MutableLiveData<TicketsData?>()

    /**
     * Set to SortOrderAscending.SECOND_INSTANCE when a load starts and to
     * SortOrderDescending.INSTANCE once a list is published. On errors it is set to a
     * TrainSearchFailure or OtherDatesFound.
     */
    val screenStateData = MutableLiveData<SortOrder?>()

    /**
     * SortData(false) while a load runs, SortData(true) once a list has been published.
     */
    val sortData = MutableLiveData<SortData?>()

    /**
     * SingleLiveData one-shot events for the view: scroll commands, opening the sort dialog, and
     * the partial price-load warning.
     */
    val scrollToEndData = SingleLiveData<Unit>()
    val scrollToTopData = SingleLiveData<Unit>()

    val showSortDialog = SingleLiveData<SortField?>()
    /**
     * Raised only through callSetIfEmpty, so further price failures while it already holds a value
     * raise nothing.
     */
    val somePricesWereNotLoadedData = SingleLiveData<Unit>()
    // endregion

    private var searchDate: Date = incomingParams.date
    private val stationFrom = incomingParams.stationFrom
    private val stationTo = incomingParams.stationTo
    private val searchEndDays = incomingParams.searchEndDays
    private val trainPriceMode = incomingParams.trainPriceMode
    private var _trainMode = incomingParams.trainMode
    private val cards = incomingParams.cards

    /**
     * Passed as pricesAnimationEnabled with price updates, so updates that arrive while no view
     * exists are published with the flag off.
     */
    private var viewCreated = false

    /**
     * Starts as DEPARTURE. onSortSelected changes it, and a cost-sorted bulk price update that had
     * a failure resets it to DEPARTURE.
     */
    private var sortType: SortField = SortField.DEPARTURE

    /**
     * Holds the main search, the search with changes and every price load; clear() cancels them
     * all and leaves the container usable for the next load.
     */
    private val disposablesForOtherTicketsLoad = CompositeDisposable()

    init {
        // Starting the load in init means the screen state is already the loading state when the
        // view first observes.
        performInitialTicketsLoad()
    }

    private fun checkHasInternet(): Boolean {
        // When the connectivity check returns false, shows the no_internet message through
        // errorData, and callers return without doing anything else.
        return if (!n0.a(W3.a())) {
            errorData.value = Message.Res(R.string.no_internet)
            false
        } else {
            true
        }
    }

    private fun clearTicketsDataAndPerformInitialLoad() {
        // Publishes an empty list before the new search, so the view drops the old date's trains
        // at once.
        ticketsData.value = TicketsData(emptyList(), pricesAnimationEnabled = true)
        performInitialTicketsLoad()
    }

    /**
     * Builds the previous and next date titles in the app language, in the form "d MMMM". The
     * previous arrow is active when minusOneDay is not earlier than todayStartTime. The next arrow
     * is active only when plusOneDay is strictly before maxEndDate, which is derived from the last
     * millisecond of today and searchEndDays.
     */
    private fun createSearchOtherDatesItem(): OtherDatesSearchItem {
        val date: Date = searchDate
        val plusOneDay = l0.a(date, 1)
        val minusOneDay = l0.b(searchDate)
        val dateFormat: DateFormat = SimpleDateFormat("d MMMM", Locale(language.appLanguage))

        val todayStartTime = l0.d(todayDate)

        // Last millisecond (23:59:59.999) of todayDate's day in the default calendar.
        val lastMoment = Calendar.getInstance().apply {
            time = todayDate
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
        val maxEndDate: Date = l0.a(lastMoment, searchEndDays)
        val isMinusOneDayActive = minusOneDay.time >= todayStartTime.time
        val isPlusOneDayActive = plusOneDay.before(maxEndDate)

        val previousDateTitle = dateFormat.format(minusOneDay)
        val nextDateTitle = dateFormat.format(plusOneDay)
        return OtherDatesSearchItem(
            previousDateTitle,
            nextDateTitle,
            isMinusOneDayActive,
            isPlusOneDayActive
        )
    }

    /**
     * Runs the extendedSearch request for the same stations and date and merges its results into
     * the shown list. With a list shown, the ButtonSearchWithChanges item is updated and the new
     * items are appended after it. Both the success and the error paths leave the list sorted.
     */
    private fun extendedSearchAdditional() {
        val from = stationFrom.key!!
        val to = stationTo.key!!
        val departureDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(searchDate)
        val api = (trainTicketsRepository as TrainTicketsRepositoryImpl).networkApi
        val params = mapOf(
            "action" to "extendedSearch",
            "from" to from,
            "to" to to,
            "departureDate" to departureDate
        )
        val type = TrainExtendedSearchTypeToken().type

        // Added to the shared container, so a new initial load cancels a search with changes that
        // is still running.
        disposablesForOtherTicketsLoad += com.google.android.gms.internal.mlkit_common.n0.h(
            api,
            type,
            ParamsHolder("traintickets/v2", null, params),
            null,
            type
        ).map(MapFunctionAdapter(0, ResponseMapper(api, type, 9)))
            .doOnSuccess(ConsumerAdapter(5, ResponseHandler(20)))
            .map(FunctionAdapter(ResponseHandler(13), 1))
            .map { trainSearchUiItems: List<SearchItem> ->
                val uiList: List<SearchItem> =
                    ticketsData.value?.list ?: emptyList()
                // For example, a shown list [A, B, Info] and a result [R1, R2] give [A, B,
                // Info(TEXT_CHANGES_LOADED), R1, R2]; with nothing shown, the result is [R1, R2]
                // alone.
                val trainsWithoutTextChanges = uiList.isEmpty()

                if (trainsWithoutTextChanges) {
                    trainSearchUiItems
                } else {
                    replaceOrAddTrainInfoItem(
                        uiList,
                        ButtonSearchWithChanges(TrainChangesState.TEXT_CHANGES_LOADED)
                    ) + trainSearchUiItems
                }
            }.onErrorResumeNext { throwable ->
                if (throwable is NetworkResponseErrorException &&
                    (throwable.errorCode == "RAIL065" || throwable.errorCode == "RAIL016")
                ) {
                    val uiList: List<SearchItem> =
                        ticketsData.value?.list ?: emptyList()
                    val trainsWithoutTextChanges = uiList.isEmpty()

                    if (trainsWithoutTextChanges) {
                        return@onErrorResumeNext Single.error<List<SearchItem>>(throwable)
                    } else {
                        Single.just(
                            replaceOrAddTrainInfoItem(
                                uiList,
                                ButtonSearchWithChanges(TrainChangesState.TEXT_DIRECT_LOADED_NO_CHANGES)
                            )
                        )
                    }
                } else {
                    Single.error<List<SearchItem>>(throwable)
                }
            }.map {
                // The other-dates item is rebuilt for the current searchDate and put last before
                // sorting, so the final order still depends on the comparator.
                sortItems(replaceToEndSearchOtherDatesItem(it))
            }.startRequestWithDisposable(
                ::onSuccessTrainItemsLoad,
                errorManager.extend {
                    anyError {
                        if (it is NetworkResponseErrorException &&
                            trainTicketsRepository.isSessionExpiredError(it.errorCode)
                        ) {
                            screenStateData.postValue(
                                TrainSearchFailure(
                                    SearchErrorType.SESSION_EXPIRED,
                                    Message.Res(R.string.train_session_expired_description)
                                )
                            )
                        } else {
                            val uiList: List<SearchItem> =
                                ticketsData.value?.list ?: return@anyError

                            val replacedUiList = replaceOrAddTrainInfoItem(
                                uiList,
                                ButtonSearchWithChanges(TrainChangesState.BUTTON_LOAD_WITH_CHANGES)
                            )
                            ticketsData.value = TicketsData(sortItems(replacedUiList), true)
                        }
                    }
                },
                MutableLiveData()
            )
    }

    /**
     * Checks run in this order: no connection, then session expiry, then the no-tickets codes
     * (which show other dates), then maintenance. Anything else becomes NOT_RESPONDING. The
     * server's errorMessage, when present, replaces the generic message for maintenance and
     * NOT_RESPONDING.
     */
    private fun getTrainErrorManager(): ErrorManager {
        return errorManager.replace {
            anyError {
                if (it is NoInternetConnectionException) {
                    screenStateData.value =
                        TrainSearchFailure(
                            SearchErrorType.NO_INTERNET,
                            Message.Res(R.string.check_connection_and_try_again)
                        )
                } else {
                    var message: Message =
                        Message.Res(dynamic.components.R.string.operation_failed_please_try_again_later)

                    if (it is NetworkResponseErrorException) {
                        it.errorMessage?.let { errorMessageValue ->
                            message = Message.Plain(errorMessageValue)
                        }

                        if ((trainTicketsRepository as TrainTicketsRepositoryImpl).isSessionExpiredError(it.errorCode)) {
                            screenStateData.postValue(
                                TrainSearchFailure(
                                    SearchErrorType.SESSION_EXPIRED,
                                    Message.Res(R.string.train_session_expired_description)
                                )
                            )
                            return@anyError
                        }

                        // The message comes from the server when it sends one, and falls back to
                        // train_no_tickets_for_date otherwise.
                        if (it.errorCode == "RAIL065" || it.errorCode == "RAIL016") {
                            screenStateData.postValue(
                                OtherDatesFound(
                                    createSearchOtherDatesItem(),
                                    it.errorMessage?.let { errorMessageValue ->
                                        Message.Plain(
                                            errorMessageValue
                                        )
                                    } ?: Message.Res(R.string.train_no_tickets_for_date)
                                ))
                            return@anyError

                        }

                        if (trainTicketsRepository.isMaintenanceError(it.errorCode)) {
                            screenStateData.value =
                                TrainSearchFailure(SearchErrorType.MAINTENANCE, message)
                            return@anyError
                        }
                    }

                    screenStateData.value =
                        TrainSearchFailure(SearchErrorType.NOT_RESPONDING, message)
                }
            }
        }
    }

    /**
     * The main search subscription is added to disposablesForOtherTicketsLoad, so a new initial
     * load cancels a search still running for the previous date.
     */
    private fun loadTicketsData() {
        val from = stationFrom.key!!
        val to = stationTo.key!!
        val departureDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(searchDate)
        val api = (trainTicketsRepository as TrainTicketsRepositoryImpl).networkApi
        val params = mapOf(
            "action" to "search",
            "from" to from,
            "to" to to,
            "departureDate" to departureDate
        )
        val type = TrainSearchTypeToken().type

        disposablesForOtherTicketsLoad += com.google.android.gms.internal.mlkit_common.n0.h(
            api,
            type,
            ParamsHolder("traintickets/v2", null, params),
            null,
            type
        ).map(MapFunctionAdapter(0, ResponseMapper(api, type, 8)))
            .doOnSuccess(ConsumerAdapter(8, ResponseHandler(18)))
            .map(FunctionAdapter(ResponseHandler(19), 8))
            .map { trainSearchUiItems: List<SearchItem> ->
                sortItems(replaceToEndSearchOtherDatesItem(trainSearchUiItems))
            }.startRequestWithDisposable(::onSuccessTrainItemsLoad, getTrainErrorManager(), MutableLiveData())
    }

    private fun onSuccessTrainItemsLoad(trainSearchUiItems: List<SearchItem>) {
        val priceLoader = PricesAdditionalUploader(trainSearchUiItems)
        priceLoader.setLoaderForAbsentPrices(trainSearchUiItems)
        // Despite its name, this is true when at least one TrainBean lacks a price or a
        // RouteVariant lacks hasMinCost.
        val trainsWereCreatedWithPrices =
            trainSearchUiItems.indexOfFirst {
                if (it is TrainBean) !it.hasPrice() else it is RouteVariant && !it.hasMinCost
            } != -1

        // The list is shown at once unless the sort is by cost and some missing price is requested. In that
        // case it is held back until LoaderPricesHelper has every price and publishes the sorted
        // list in one update. For example, with a cost sort and 2 of 5 trains unpriced, nothing is
        // shown until both requests finish.
        val isNeedToShowWithoutPrice =
            !priceLoader.isSortByPricesEnabled() || !trainsWereCreatedWithPrices ||
                !hasPricesToLoad(trainSearchUiItems)

        if (isNeedToShowWithoutPrice) {
            // When the list is held back, these three values keep their loading state until
            // replaceItemsToLiveData publishes the full list.
            ticketsData.value = TicketsData(trainSearchUiItems, pricesAnimationEnabled = true)
            screenStateData.value = SortOrderDescending.INSTANCE
            sortData.value = SortData(true)
        }
        // Always called; it only sends requests in the two additional-load price modes and when
        // some car type lacks a price.
        priceLoader.loadPrices()
    }

    private fun hasPricesToLoad(items: List<SearchItem>): Boolean {
        // Only the fromSearchPlus and fromTrain modes fetch prices afterwards. The result is true
        // when any car type of a train, or of either route segment, has no price.
        if (trainPriceMode != PRICE_MODE_FROM_SEARCH_PLUS && trainPriceMode != PRICE_MODE_FROM_TRAIN) return false
        fun lacksPrice(trip: TrainTrip?): Boolean = trip?.carTypes?.any { !it.hasPrice } == true
        return items.any {
            if (it is RouteVariant) lacksPrice(it.firstSegment) || lacksPrice(it.secondSegment)
            else it is TrainBean && lacksPrice(it)
        }
    }

    /**
     * Cancels the main search, the price loads and the search with changes still running for the previous date. It
     * then resets the sort state to ascending and not sorted.
     */
    private fun performInitialTicketsLoad() {
        // Cancels every request from the previous load before new ones start.
        disposablesForOtherTicketsLoad.clear()
        screenStateData.value = SortOrderAscending.SECOND_INSTANCE
        sortData.value = SortData(false)
        setToolbarData()
        loadTicketsData()
    }

    /**
     * Works on a copy, so the caller's list is never changed. The first ButtonSearchWithChanges is
     * replaced in place, or the info item is appended when there is none.
     */
    private fun replaceOrAddTrainInfoItem(
        searchUIItems: List<SearchItem>,
        infoItem: ButtonSearchWithChanges
    ): List<SearchItem> {
        val infoItemIdInList = searchUIItems.indexOfFirst { it is ButtonSearchWithChanges }

        val uiList = searchUIItems.toMutableList()
        return if (infoItemIdInList != -1) {
            uiList[infoItemIdInList] = infoItem
            uiList
        } else {
            uiList.add(infoItem)
            uiList
        }
    }

    /**
     * Removes only the first OtherDatesSearchItem, then appends a fresh one, so the arrows and
     * titles match the current searchDate.
     */
    private fun replaceToEndSearchOtherDatesItem(searchUIItems: List<SearchItem>): List<SearchItem> {
        val searchOtherDatesIndex = searchUIItems.indexOfFirst { it is OtherDatesSearchItem }
        val uiList = searchUIItems.toMutableList()
        if (searchOtherDatesIndex != -1) {
            uiList.removeAt(searchOtherDatesIndex)
        }

        val searchOtherDatesItem = createSearchOtherDatesItem()
        uiList.add(searchOtherDatesItem)
        return uiList
    }

    private fun setToolbarData() {
        // The toolbar date uses the device locale as dd.MM.yyyy, while the other-dates titles use
        // the app language.
        toolbarTitleData.value = ToolbarTitleData(
            title = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(searchDate),
            from = stationFrom.value,
            to = stationTo.value
        )
    }

    // Sorts the given list in place and returns it.
    private fun sortItems(items: List<SearchItem>): List<SearchItem> {
        // The comparator is built from the sortType current at call time.
        Collections.sort(items, androidx.camera.core.impl.utils.a(sortType))
        return items
    }

    // Like startRequest, but hands back the subscription so it can be cancelled with the other ticket loads.
    private fun <T : Any> Single<T>.startRequestWithDisposable(
        onSuccess: (T) -> Unit,
        manager: ErrorManager? = null,
        progress: MutableLiveData<Boolean> = progressData,
        showError: Boolean = true
    ): Disposable {
        // The manager falls back to errorManager when none is given; the Disposable returned here
        // is what callers add to disposablesForOtherTicketsLoad.
        val observer = createConsumer(onSuccess, manager ?: errorManager, progress, showError)
        return attachSessionRetryHelper(ioToMain())
            .doOnSubscribe(observer::onSubscribe)
            .subscribe(observer::onSuccess, observer::onError)
    }

    val searchMode: PurchaseAction?
        get() = _trainMode

    // region ================== Lifecycle callbacks ==================
    fun onViewCreated() {
        viewCreated = true
    }

    fun onDestroyView() {
        viewCreated = false
    }
    // endregion

    // region ================== Events ==================
    fun onSearchNextDateClick() {
        // The connection is checked before searchDate changes, so with no connection the date and
        // the list stay as they are.
        if (!checkHasInternet()) return

        searchDate = l0.a(l0.d(searchDate), 1)
        clearTicketsDataAndPerformInitialLoad()
    }

    fun onSearchPreviousDateClick() {
        if (!checkHasInternet()) return

        searchDate = l0.b(l0.d(searchDate))
        clearTicketsDataAndPerformInitialLoad()
    }

    /**
     * Both retry handlers do the same thing: check the connection, clear the list and search the
     * same date again.
     */
    fun onTryAgainWhenNoInternetClick() {
        if (!checkHasInternet()) return

        clearTicketsDataAndPerformInitialLoad()
    }

    fun onTryAgainWhenServerNotRespondingClick() {
        if (!checkHasInternet()) return

        clearTicketsDataAndPerformInitialLoad()
    }

    /**
     * Does nothing when no list is shown. Otherwise it scrolls to the end, where the info item
     * sits, marks that item TEXT_CHANGES_ARE_LOADING and starts the search with changes.
     */
    fun onSearchWithChangesClick() {
        if (!checkHasInternet()) return

        val uiList: List<SearchItem> =
            ticketsData.value?.list ?: emptyList()
        if (uiList.isEmpty()) return

        scrollToEndData.callSet()

        val replacedUiList =
            replaceOrAddTrainInfoItem(uiList, ButtonSearchWithChanges(TrainChangesState.TEXT_CHANGES_ARE_LOADING))

        ticketsData.value = TicketsData(replacedUiList, true)

        extendedSearchAdditional()
    }

    fun onSortClick() {
        // The current sort field is sent so the dialog can check its row.
        showSortDialog.value = sortType
    }

    /**
     * Selecting the current sort does nothing. Observers first receive an empty list and then the
     * re-sorted one, which is a sorted copy of the shown list.
     */
    fun onSortSelected(sortType: SortField) {
        if (this.sortType != sortType) {
            this.sortType = sortType

            ticketsData.value?.let { ticketData ->
                ticketData.list?.let { uiList ->
                    val hackOfUpdateWithoutShowLoader = TicketsData(emptyList(), true)
                    ticketsData.value = hackOfUpdateWithoutShowLoader

                    // A copy is sorted, so the list object observers already hold is not reordered
                    // under them.
                    ticketsData.value = TicketsData(sortItems(uiList.toMutableList()), true)
                }
            }
        }
    }
    // endregion

    inner class PricesAdditionalUploader(private var dataList: List<SearchItem>) {

        /**
         * In hide mode, setLoaderForAbsentPrices blanks every car type's estimatedTax instead of
         * requesting prices.
         */
        private val hidePrices = trainPriceMode == PRICE_MODE_HIDE
        private val isTrainPriceModeAdditionalLoad =
            trainPriceMode == PRICE_MODE_FROM_SEARCH_PLUS || trainPriceMode == PRICE_MODE_FROM_TRAIN

        /**
         * Each train that has at least one unpriced car type; it is collected once, however many
         * of its car types lack a price.
         */
        private val trainsHashListForAdditionalCostLoad = mutableSetOf<TrainBean>()
        /**
         * Routes that need price requests, each with the segments that need one; a segment left
         * null in FirstAndSecondTrains gets no request.
         */
        private val trainsRoutesForAdditionalLoad = mutableMapOf<RouteVariant, FirstAndSecondTrains>()

        inner class FirstAndSecondTrains(var first: TrainTrip? = null, var second: TrainTrip? = null) {
            fun setValue(isFirst: Boolean, value: TrainTrip) {
                if (isFirst) {
                    first = value
                } else {
                    second = value
                }
            }
        }

        fun isSortByPricesEnabled(): Boolean = sortType == SortField.COST

        /**
         * Direct trains and routes load separately, each with its own LoaderPricesHelper counting
         * completions against its own size.
         */
        fun loadPrices() {
            if (isTrainPriceModeAdditionalLoad) {
                if (trainsHashListForAdditionalCostLoad.isNotEmpty()) {
                    loadPricesForDirectTickets(trainsHashListForAdditionalCostLoad)
                }

                if (trainsRoutesForAdditionalLoad.isNotEmpty()) {
                    loadPricesExtendedTickets(trainsRoutesForAdditionalLoad)
                }
            }
        }

        /**
         * Fills the two collections from the loaded list. In the additional-load modes, it also
         * turns on the zero-price loader for every ZeroPriceLoaderSettings item, priced or not.
         */
        fun setLoaderForAbsentPrices(trainSearchUiItems: List<SearchItem>) {
            // The first unpriced segment creates the route's entry, and a second one only fills in
            // its slot.
            fun addLogic(routeVariant: RouteVariant, isFirst: Boolean, train: TrainTrip) {
                if (trainsRoutesForAdditionalLoad.containsKey(routeVariant)) {
                    trainsRoutesForAdditionalLoad[routeVariant]?.setValue(isFirst, train)
                    return
                }
                trainsRoutesForAdditionalLoad[routeVariant] = FirstAndSecondTrains().also {
                    it.setValue(isFirst, train)
                }
            }

            for (searchUIItem in trainSearchUiItems) {
                if (searchUIItem is TrainBean) {
                    setLoaderForAbsentPrices(searchUIItem) {
                        trainsHashListForAdditionalCostLoad.add(searchUIItem)
                    }
                } else if (searchUIItem is RouteVariant) {
                    searchUIItem.firstSegment?.let { firstTrain ->
                        setLoaderForAbsentPrices(firstTrain) {
                            addLogic(searchUIItem, true, firstTrain)
                        }
                    }

                    searchUIItem.secondSegment?.let { secondTrain ->
                        setLoaderForAbsentPrices(secondTrain) {
                            addLogic(searchUIItem, false, secondTrain)
                        }
                    }
                }

                if (isTrainPriceModeAdditionalLoad && searchUIItem is ZeroPriceLoaderSettings) {
                    searchUIItem.showPriceLoaderForZeroPrice = true
                }
            }
        }

        /**
         * Runs checkHasShowLoader once for each unpriced car type. For example, a train with 3 car
         * types of which 2 are unpriced triggers it twice, which the set and the map absorb.
         */
        private fun setLoaderForAbsentPrices(
            trainBean: TrainTrip,
            checkHasShowLoader: () -> Unit
        ) {
            for (carType in trainBean.carTypes ?: emptyList()) {
                if (hidePrices) {
                    carType.estimatedTax = ""
                } else if (isTrainPriceModeAdditionalLoad && !carType.hasPrice) {
                    checkHasShowLoader()
                }
            }
        }

        /**
         * Sends one getTrainInfo request per train. Success gives a copy with filled prices, and
         * failure is logged and gives an unchanged copy with isSuccess false. So each train
         * reports to the helper exactly once, and the objects already shown are never changed.
         */
        private fun loadPricesForDirectTickets(trainsHashList: Set<TrainBean>) {
            val loaderHelper = LoaderPricesHelper(trainsHashList.size)

            for (trainBean in trainsHashList) {
                val priceLoadSingle = attachSessionRetryHelper(
                    (trainTicketsRepository as TrainTicketsRepositoryImpl)
                        .getTrainInfo(trainBean.trainHash ?: "")
                        .map { trainInfoWithPrice ->
                            val trainBeanWithUpdatePrices = trainBean.createCopy()
                            updateTrainPrice(trainBeanWithUpdatePrices, trainInfoWithPrice)

                            ResponseResult(trainBeanWithUpdatePrices, true)
                        }
                ).onErrorReturn {
                    logger.e(it)
                    val trainBeanWithoutUpdatePrices = trainBean.createCopy()
                    ResponseResult(trainBeanWithoutUpdatePrices, false)
                }

                subscribePriceLoadSingle(priceLoadSingle, loaderHelper)
            }
        }

        private fun loadPricesExtendedTickets(trainsRoutesForAdditionalLoad: MutableMap<RouteVariant, FirstAndSecondTrains>) {
            val loaderHelper = LoaderPricesHelper(trainsRoutesForAdditionalLoad.size)

            for (routeVariantWithTrains in trainsRoutesForAdditionalLoad) {
                val emptyTrainInfo = TrainInfoBean()

                // Both segments are requested together. If either request fails, the whole route
                // falls back to an unchanged copy marked as failed.
                val priceLoadSingle = attachSessionRetryHelper(
                    Single.zip(
                        loadPricesExtendedTicketsMapFunction(
                            emptyTrainInfo,
                            routeVariantWithTrains.value.first
                        ),
                        loadPricesExtendedTicketsMapFunction(
                            emptyTrainInfo,
                            routeVariantWithTrains.value.second
                        ),
                        BiFunction<TrainInfoBean, TrainInfoBean, ResponseResult<RouteVariant>> { firstTrainInfo, secondTrainInfo ->
                            val routeVariantWithUpdatePrices =
                                routeVariantWithTrains.key.createCopy().apply {
                                    // emptyTrainInfo marks a segment that needed no request, and
                                    // that segment keeps its current prices.
                                    if (firstTrainInfo != emptyTrainInfo) {
                                        firstSegment?.let { updateTrainPrice(it, firstTrainInfo) }
                                    }

                                    if (secondTrainInfo != emptyTrainInfo) {
                                        secondSegment?.let { updateTrainPrice(it, secondTrainInfo) }
                                    }

                                    // Recalculated after both segments are updated, so the route's
                                    // minimum cost reflects both.
                                    recalculateMinCost()
                                }

                            ResponseResult(routeVariantWithUpdatePrices, true)
                        })
                ).onErrorReturn {
                    logger.e(it)
                    ResponseResult(routeVariantWithTrains.key.createCopy(), false)
                }

                subscribePriceLoadSingle(priceLoadSingle, loaderHelper)
            }
        }

        private fun loadPricesExtendedTicketsMapFunction(
            emptyTrainInfo: TrainInfoBean,
            trainRoute: TrainTrip?
        ): Single<TrainInfoBean> {
            // Returns emptyTrainInfo for a segment without a request, because Single.zip needs a
            // source for both segments.
            return if (trainRoute == null) {
                Single.just(emptyTrainInfo)
            } else {
                (trainTicketsRepository as TrainTicketsRepositoryImpl).getTrainInfo(trainRoute.trainHash ?: "")
            }
        }

        /**
         * The copy is rebuilt by Gson from the string V.a returns for this bean; a null or empty
         * string ends in a NullPointerException from !!.
         */
        private fun TrainBean.createCopy(): TrainBean {
            return V.a(this)?.let { json ->
                if (json.isEmpty()) {
                    null
                } else {
                    GsonProvider.gson.fromJson(json, TrainBean::class.java)
                }
            }!!
        }

        private fun RouteVariant.createCopy(): RouteVariant {
            return V.a(this)?.let { json ->
                if (json.isEmpty()) {
                    null
                } else {
                    GsonProvider.gson.fromJson(json, RouteVariant::class.java)
                }
            }!!
        }

        /**
         * Fills only car types without a price, using the price of the response car with the same
         * typeId. For example, car type id 3 with a response car {typeId 3, price 512.5} gets
         * "512.5", and with no matching car it gets "0.0". Then it recalculates the trip's minimum
         * cost.
         */
        private fun updateTrainPrice(
            searchTrainRouteBean: TrainTrip,
            trainPriceBean: TrainInfoBean
        ) {
            for (carType in searchTrainRouteBean.carTypes ?: emptyList()) {
                if (!carType.hasPrice) {
                    carType.estimatedTax =
                        (trainPriceBean.cars.find { it.typeId == carType.id }?.price
                            ?: 0.0).toString()
                }
            }

            searchTrainRouteBean.calculateMinCost()
        }

        /**
         * Errors are only logged here and never change the screen. The subscription joins the
         * shared container, so a new initial load cancels price loads that are still pending.
         */
        private fun <T> subscribePriceLoadSingle(
            single: Single<ResponseResult<T>>,
            loaderHelper: LoaderPricesHelper
        ) where T : SearchItem, T : ZeroPriceLoaderSettings {
            disposablesForOtherTicketsLoad += single.startRequestWithDisposable(
                { loaderHelper.onItemLoaded(it.item, it.isSuccess) },
                errorManager
                    .replace {
                        anyError { throwable ->
                            logger.e(throwable)
                        }
                    },
                MutableLiveData()
            )
        }

        /**
         * Replaces the first matching item in the list shown now and expects such an item to be
         * there. It publishes the list with the animation flag from viewCreated and also stores it
         * in the repository's ticketsForMainList.
         */
        private fun replaceItemToLiveData(
            newItemForUI: SearchItem,
            checkIsNeedReplace: (SearchItem) -> Boolean
        ) {
            val trainsList = ticketsData.value?.list?.toMutableList() ?: mutableListOf()
            val replaceId = trainsList.indexOfFirst { checkIsNeedReplace(it) }
            trainsList[replaceId] = newItemForUI

            ticketsData.value = TicketsData(trainsList, viewCreated)

            (trainTicketsRepository as TrainTicketsRepositoryImpl).ticketsForMainList.value = trainsList
        }

        /**
         * Starts from dataList, the list the loader was built for, rather than the current
         * LiveData value. It replaces every loaded item, re-sorts, publishes the list with the
         * shown-state values, and keeps the result as the new dataList.
         */
        private fun replaceItemsToLiveData(
            itemsWithPredicate: List<ItemWithPredicate>,
            hasError: Boolean
        ) {
            val trainsList = dataList.toMutableList()

            for (itemWithPredicate in itemsWithPredicate) {
                val replaceId = trainsList.indexOfFirst(itemWithPredicate.predicate)
                trainsList[replaceId] = itemWithPredicate.newItemForUI
            }

            // After a failed price load, the list falls back to departure order, since cost order
            // would be incomplete.
            if (hasError) sortType = SortField.DEPARTURE
            val sortedTrainsList = sortItems(trainsList)

            ticketsData.value = TicketsData(sortedTrainsList, viewCreated)

            (trainTicketsRepository as TrainTicketsRepositoryImpl).ticketsForMainList.value = sortedTrainsList

            screenStateData.value = SortOrderDescending.INSTANCE
            sortData.value = SortData(true)
            dataList = sortedTrainsList
        }

        inner class ResponseResult<T>(val item: T, val isSuccess: Boolean)

        /**
         * Counts completed requests, failures included, against itemsSize. The cost-sort choice is
         * read once, when the helper is created, so a sort change mid-load does not switch between
         * per-item and bulk updates.
         */
        inner class LoaderPricesHelper(private val itemsSize: Int) {

            private val isSortByPricesEnabled = isSortByPricesEnabled()
            private val itemsForBunchUpdate = mutableListOf<SearchItem>()
            var completedRequestsCount = 0
            var hasError = false

            fun <T> onItemLoaded(trainSearchUIItem: T, isSuccess: Boolean)
                    where T : SearchItem, T : ZeroPriceLoaderSettings {
                completedRequestsCount++

                if (!isSuccess) hasError = true

                trainSearchUIItem.showPriceLoaderForZeroPrice = false

                // Without a cost sort, each priced item replaces its old entry as soon as it
                // arrives.
                val itemIsReplaceable = !isSortByPricesEnabled

                if (itemIsReplaceable) {
                    replaceItemToLiveData(trainSearchUIItem) {
                        when (trainSearchUIItem) {
                            is RouteVariant -> replaceRouteVariantCondition(it, trainSearchUIItem)
                            is TrainBean -> replaceTrainBeanCondition(it, trainSearchUIItem)
                            else -> false
                        }
                    }

                    if (!isSuccess) somePricesWereNotLoadedData.callSetIfEmpty()
                } else {
                    itemsForBunchUpdate.add(trainSearchUIItem)
                    // With itemsSize 3, the bulk update runs on the third completion, whether each
                    // request succeeded or not.
                    val isLast = completedRequestsCount == itemsSize

                    if (isLast) {
                        val list = itemsForBunchUpdate.map { loadedItem ->
                            ItemWithPredicate(loadedItem) { item ->
                                when (loadedItem) {
                                    is RouteVariant -> replaceRouteVariantCondition(item, loadedItem)
                                    is TrainBean -> replaceTrainBeanCondition(item, loadedItem)
                                    else -> false
                                }
                            }
                        }

                        replaceItemsToLiveData(list, hasError)

                        if (hasError) somePricesWereNotLoadedData.callSetIfEmpty()
                    }
                }
            }

            /**
             * Items are matched by variantId for routes and by trainHash for trains.
             */
            private fun replaceRouteVariantCondition(item: SearchItem, routeVariant: RouteVariant?): Boolean =
                (item as? RouteVariant)?.variantId == routeVariant?.variantId

            /**
             * Two items that both lack a trainHash also match, because null equals null.
             */
            private fun replaceTrainBeanCondition(item: SearchItem, trainBean: TrainBean?): Boolean =
                (item as? TrainBean)?.trainHash == trainBean?.trainHash
        }

        inner class ItemWithPredicate(
            val newItemForUI: SearchItem,
            val predicate: (SearchItem) -> Boolean
        )
    }

    /**
     * Values of trainPriceMode: the two modes that request missing prices afterwards, and the mode
     * that hides prices.
     */
    companion object {
        private const val PRICE_MODE_FROM_SEARCH_PLUS = "fromSearchPlus"
        private const val PRICE_MODE_FROM_TRAIN = "fromTrain"
        private const val PRICE_MODE_HIDE = "hide"
    }
}

/**
 * Triggers callSet only while value is null, so an event still held in value is not raised again.
 */
fun MutableLiveData<Unit>.callSetIfEmpty() {
    if (value == null) {
        callSet()
    }
}

/*
 * Runs a train-ticket start screen. The authorisation launcher's first success loads init data.
 * That load then starts three parallel requests: popular routes, closest station and cards. Their
 * answers are counted to hide progress. User actions (station search, suggestion picks, date and
 * trip-type changes, swap) replace whole holders in LiveData fields the view observes, and picked
 * stations are also written to the repository's lastSearch. Continue checks both stations and
 * emits search parameters. Most methods cast trainTicketsRepository to TrainTicketsRepository, so
 * any other contract implementation fails with ClassCastException at the first such call.
 */
package ua.renlalix.ap24v6.services.train.start

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.P
import com.google.android.gms.internal.mlkit_vision_text_common.l0
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.cards.Card
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryContract
import ua.renlalix.ap24v6.services.statements.StatementsCallbacks
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.models.City
import ua.renlalix.ap24v6.services.train.models.Station
import ua.renlalix.ap24v6.services.train.models.TrainTicketsInitBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPopularRoutesBean
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.DefaultIntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider

/**
 * Constructor defaults build the repository through ServiceLocator and take the current time as
 * todayDate. Tests can pass a fixed date and an online checker instead.
 */
@Suppress("UnusedPrivateMember")
class TrainStartViewModel(
    private val trainTicketsRepository: TrainTicketsRepositoryContract = ServiceLocator.createRepository(),
    private val todayDate: Date = Date(),
    private val onlineChecker: StatementsCallbacks = StatementsCallbacks { n0.a(W3.a()) },
) : TrainTicketBaseViewModel(),
    LauncherProvider {

    companion object {
        // Separates the two station names of a route in the UI.
        const val AUTOCOMPLETE_ROUTE_UI_DIVIDER = "—"

        /** A failed authorisation closes the screen, as any result other than AuthSuccess does. */
        @JvmStatic
        fun onAuthResult(viewModel: TrainStartViewModel, error: AuthError) = viewModel.closeScreenData.callSet()
    }

    // Only the first AuthSuccess starts loading; wasInitiated keeps a later success from
    // reloading. This launcher is the one exposed through getActivityResultLaunchers, and init
    // hands it to P.a.
    private val authInitLauncher = DefaultIntentLauncher { result ->
        if (result is AuthSuccess) {
            if (!wasInitiated) {
                wasInitiated = true
                screenState.value = StartEventType.FIRST_INSTANCE
                loadInitialData()
            }
        } else {
            closeScreenData.callSet()
        }
    }
    // Each setter below replaces the whole holder instead of mutating it, so observers always get
    // a new value.
    val trainRouteData = MutableLiveData<RouteHolder>()
    val searchConstraintsData = MutableLiveData<SearchConstraintsHolder>()
    val searchResultsFromData = MutableLiveData<List<AutocompleteComponentData>>()
    val searchResultsToData = MutableLiveData<List<AutocompleteComponentData>>()
    val screenState = MutableLiveData<StartEvent>()
    val selectedStationsData = MutableLiveData<SelectedStations>()
    val defaultStationsData = MutableLiveData<StationsDefaultSearchData>()
    // Event fields, set only by specific actions (continue, failed search, empty card list), kept
    // apart from the screen-state fields above.
    val openTicketsSearchData = SingleLiveData<OpenTicketsSearchParams>()
    val autocompleteFromErrorData = SingleLiveData<TrainStartFailure>()
    val autocompleteToErrorData = SingleLiveData<TrainStartFailure>()
    val validateAutocompleteFieldsData = SingleLiveData<Unit>()
    val showNoCardsWarning = SingleLiveData<Unit>()

    // Set once by the first successful authorisation and never cleared.
    private var wasInitiated = false
    private var routeType: TripType = TripType.ONE_WAY
    var selectedTrainMode: PurchaseAction = PurchaseAction.PURCHASE
    // Separate Date copies, so reassigning or changing these never touches todayDate.
    private var departureDate = Date(todayDate.time)
    private var returnDate = Date(todayDate.time)
    // Null until init data arrives; updateDateConstraintsForThereAndBack returns early while it is
    // null.
    private var departureDatesConstraint: SearchDatesConstraint? = null
    private var returnDatesConstraint: SearchDatesConstraint? = null
    // Cached answers that updateDefaultStationsList merges whenever either one arrives.
    private var closestStation: Station? = null
    private var trainTicketsInitBean: TrainTicketsInitBean? = null
    private var popularRoutesBean: TrainTicketsPopularRoutesBean? = null
    // Null when lastSearch supplied the route and no subscription was made.
    private var displayPreSetRoutesDisposable: Disposable? = null
    // Counts the three follow-up requests that have answered; see turnOffProgress.
    private var numberOfResponses = 0
    // Stays empty when the cards request fails or returns an empty list.
    private var cards: List<Card> = emptyList()

    override fun getActivityResultLaunchers() = listOf(authInitLauncher)

    override fun onTryAgainWhenSessionExpired() = tryAgainInternal()

    // On no connection it sets both the message and a full-screen NO_INTERNET failure, and returns
    // false so callers stop.
    private fun checkHasInternet(): Boolean {
        return if (!onlineChecker.isOnline()) {
            errorData.value = Message.Res(R.string.no_internet)
            screenState.value = TrainStartFailure(
                reason = StartErrorType.NO_INTERNET,
                message = Message.Res(R.string.check_connection_and_try_again)
            )
            false
        } else {
            true
        }
    }

    // The loading chain starts only from authInitLauncher's result, not from this call directly.
    fun init() {
        P.a(this, authInitLauncher)
    }

    // THIRD_INSTANCE marks a retry, as opposed to FIRST_INSTANCE on the first authorised load.
    private fun tryAgainInternal() {
        if (!checkHasInternet()) return

        screenState.value = StartEventType.THIRD_INSTANCE
        loadInitialData()
    }

    // Progress stays on until popular routes, closest station and cards have all answered.
    private fun turnOffProgress() {
        // Each of the three requests calls this once, on success or error; e.g. routes, then
        // cards, then station bring the count to 1, 2, 3, and progress is hidden at 3.
        numberOfResponses++
        if (numberOfResponses == 3) progress(false)
    }

    // ============================ STARTUP ============================ //

    // Loads init data first, then popular routes, closest station and cards.

    private fun getCards() {
        // The cast is needed for getCardsList; the smart cast lasts for the rest of the method
        // because the property is a val.
        trainTicketsRepository as TrainTicketsRepository

        trainTicketsRepository.getCardsList()
            .startRequest(
                { cardList ->
                    turnOffProgress()
                    // An empty list keeps cards unchanged and only raises the warning event.
                    if (cardList.isEmpty()) {
                        showNoCardsWarning.value = Unit
                    } else {
                        cards = cardList
                    }
                },
                errorManager.replaceWithSingleError {
                    turnOffProgress()
                    // Card errors go through the station-search handler into the destination
                    // field's error event.
                    partOfErrorHandleStationSearch(it, autocompleteToErrorData)
                }
            )
    }

    private fun loadClosestStation() {
        trainTicketsRepository as TrainTicketsRepository

        val lastLatLng = trainTicketsRepository.locationHelper.value.getLastLatLng()
        val maybeStation =
            if (lastLatLng != null && lastLatLng.latitude != 0.0 && lastLatLng.longitude != 0.0) {
                trainTicketsRepository.getClosestStation(lastLatLng.latitude, lastLatLng.longitude)
            } else {
                Maybe.empty()
            }
        // In RxJava 2, an empty Maybe turned into a Single signals NoSuchElementException, so no
        // location lands in the error branch and still counts a response.
        maybeStation
            .toSingle()
            .startRequest(
                { station ->
                    turnOffProgress()
                    // Stored before the rebuild so the closest station is put first in both
                    // default lists.
                    closestStation = station
                    updateDefaultStationsList()
                },
                errorManager.replace {
                    anyError { turnOffProgress() }
                },
                MutableLiveData()
            )
    }

    private fun loadInitialData() {
        // Progress stays on until three follow-up answers arrive, or until this request fails.
        progress(true)
        trainTicketsRepository as TrainTicketsRepository

        trainTicketsRepository.getInitialData()
            .startRequest(
                { initDataBean ->
                    trainTicketsInitBean = initDataBean
                    // The seat limit is saved under "train_seats_limit", using orZero when the
                    // bean has none.
                    trainTicketsRepository.preferences.edit()
                        .putInt("train_seats_limit", initDataBean.seatsLimit.orZero())
                        .apply()
                    // Departure dates run from today to l0.a(todayDate, searchEndDays). The return
                    // constraint stays null until a there-and-back trip needs it.
                    val departureConstraint = SearchDatesConstraint(
                        minSearchDate = Date(todayDate.time),
                        maxSearchDate = l0.a(todayDate, initDataBean.searchEndDays.orZero())
                    )
                    departureDatesConstraint = departureConstraint
                    searchConstraintsData.value = SearchConstraintsHolder(departureConstraint, null)
                    trainRouteData.value = RouteHolder(
                        routeType = routeType,
                        departureDate = departureDate,
                        returnDate = returnDate
                    )
                    // The three follow-up requests start only after init data has succeeded, and
                    // they run side by side.
                    screenState.value = StartEventType.SECOND_INSTANCE
                    loadPopularRoutes()
                    loadClosestStation()
                    getCards()
                },
                errorManager.replaceWithSingleError {
                    // A failed init hides progress itself, because no follow-up request is started
                    // to count responses.
                    progress(false)
                    screenState.value = getErrorStateFromNetworkThrowable(it)
                },
                MutableLiveData()
            )
    }

    private fun loadPopularRoutes() {
        // Picks the route shown first: the stored last search if both ends exist, otherwise the
        // first popular route.
        fun displayPreSetRoutesIfPossible(subject: PublishSubject<TrainTicketsPopularRoutesBean>) {
            // lastSearch is held by the repository and written by every station pick on this
            // screen.
            with((trainTicketsRepository as TrainTicketsRepository).lastSearch) {
                // 1. There was a previous search, use its route
                val lastFrom = from
                val lastTo = to
                if (lastFrom != null && lastTo != null) {
                    selectedStationsData.value = SelectedStations(
                        SelectedStation(lastFrom, showAsTextOnly = true),
                        SelectedStation(lastTo, showAsTextOnly = true)
                    )
                    // Returning here skips the subscription, so popular routes never overwrite a
                    // stored route.
                    return
                }
            }
            // 2. Otherwise use the first popular route once it is loaded
            val disposable = subject.subscribe(
                { bean ->
                    bean.routes?.getOrNull(0)?.let { route ->
                        selectedStationsData.value = SelectedStations(
                            from = SelectedStation(
                                AutocompleteComponentData(route.stationFromId, route.stationFromName),
                                showAsTextOnly = true
                            ),
                            to = SelectedStation(
                                AutocompleteComponentData(route.stationToId, route.stationToName),
                                showAsTextOnly = true
                            )
                        )
                    }
                },
                {}
            )
            // Kept in the composite for clearing, and also separately so onAutoCompleteClicked can
            // cancel just this subscription.
            compositeDisposable += disposable
            displayPreSetRoutesDisposable = disposable
        }

        // Subscribed before the request starts because a PublishSubject only delivers to current
        // subscribers.
        val subject: PublishSubject<TrainTicketsPopularRoutesBean> = PublishSubject.create()
        displayPreSetRoutesIfPossible(subject)

        trainTicketsRepository as TrainTicketsRepository

        // After 5 seconds the error branch counts a response, and the subject never emits, so no
        // route is pre-set.
        trainTicketsRepository
            .getPopularRoutes()
            .timeout(5, TimeUnit.SECONDS)
            .startRequest(
                { routesBean ->
                    popularRoutesBean = routesBean
                    // Default lists are rebuilt before the pre-set route is pushed through the
                    // subject.
                    updateDefaultStationsList()
                    subject.onNext(routesBean)
                    turnOffProgress()
                },
                errorManager.replace {
                    anyError { turnOffProgress() }
                },
                MutableLiveData()
            )
    }

    // =================================================================== //

    fun onTabSelected() {
        PurchaseAction.PURCHASE
    }

    // Origin results and errors use their own fields, so the two fields never show each other's
    // data.
    fun onStationFromSearch(text: String) {
        searchStations(
            text,
            { searchResultsFromData.value = it },
            { partOfErrorHandleStationSearch(it, autocompleteFromErrorData) }
        )
    }

    // Same as the origin search, but writing the destination fields.
    fun onStationToSearch(text: String) {
        searchStations(
            text,
            { searchResultsToData.value = it },
            { partOfErrorHandleStationSearch(it, autocompleteToErrorData) }
        )
    }

    fun onAutoCompleteClicked() {
        // Stops a late popular-routes answer from overwriting stations the user is now editing.
        displayPreSetRoutesDisposable?.dispose()
    }

    /** A click on either station field, with the texts both fields hold: pre-set routes stop coming. */
    fun saveOperationData(fromText: String?, toText: String?) = onAutoCompleteClicked()

    // A route suggestion fills both fields through handleRouteSelection; any other item sets only
    // the origin, keeps the destination and is recorded as lastSearch.from. With modeSearch false
    // the station shows as text only.
    fun onAutoCompleteItemSelectedFrom(autoCompleteData: AutocompleteComponentData, modeSearch: Boolean) {
        if (!handleRouteSelection(autoCompleteData)) {
            val currentValue = selectedStationsData.value
            selectedStationsData.value = SelectedStations(
                from = SelectedStation(autoCompleteData, !modeSearch),
                to = currentValue?.to
            )
            (trainTicketsRepository as TrainTicketsRepository).lastSearch.from = autoCompleteData
        }
        // Rebuilt on every pick, including route picks.
        updateDefaultStationsList()
    }

    // Mirror of the origin pick, keeping the current origin and recording lastSearch.to.
    fun onAutoCompleteItemSelectedTo(autoCompleteData: AutocompleteComponentData, modeSearch: Boolean) {
        if (!handleRouteSelection(autoCompleteData)) {
            val currentValue = selectedStationsData.value
            selectedStationsData.value = SelectedStations(
                from = currentValue?.from,
                to = SelectedStation(autoCompleteData, !modeSearch)
            )
            (trainTicketsRepository as TrainTicketsRepository).lastSearch.to = autoCompleteData
        }
        updateDefaultStationsList()
    }

    // Returns true if a route was selected
    private fun handleRouteSelection(data: AutocompleteComponentData): Boolean {
        // Only items built by updateDefaultStationsList pass these checks. The closest station and
        // city items have icons but no '|' in the key, so they return false here.
        if (data !is SuggestionItem) return false

        if (data.icon == null) return false
        if ('|' !in data.key) return false

        // Example: key "12|34" with value "Kyiv—Lviv" gives from (12, Kyiv) and to (34, Lviv);
        // parts beyond the second are ignored.
        val key = data.key.split("|")
        val value = data.value.split(AUTOCOMPLETE_ROUTE_UI_DIVIDER)

        val from = AutocompleteComponentData(key[0], value[0])
        val to = AutocompleteComponentData(key[1], value[1])
        selectedStationsData.value = SelectedStations(
            from = SelectedStation(from, showAsTextOnly = true),
            to = SelectedStation(to, showAsTextOnly = true)
        )
        (trainTicketsRepository as TrainTicketsRepository).lastSearch.let {
            it.from = from
            it.to = to
        }

        return true
    }

    // A new departure date also resets the return date to the same day, then narrows the return
    // window.
    fun onDepartureDateChanged(date: Date) {
        departureDate = date
        returnDate = departureDate

        trainRouteData.value = RouteHolder(
            routeType = routeType,
            departureDate = date,
            returnDate = returnDate
        )
        updateDateConstraintsForThereAndBack()
    }

    // A return change leaves the constraints alone; the window set from the departure date already
    // bounds it.
    fun onReturnDateChanged(date: Date) {
        returnDate = date
        trainRouteData.value = RouteHolder(
            routeType = routeType,
            departureDate = departureDate,
            returnDate = date
        )
    }

    // Switching to THERE_AND_BACK computes a return window. Switching back leaves the last emitted
    // constraints in place.
    fun onRouteTypeCheckChanged(selectedRouteType: TripType) {
        routeType = selectedRouteType
        trainRouteData.value = RouteHolder(
            routeType = selectedRouteType,
            departureDate = departureDate,
            returnDate = returnDate
        )
        updateDateConstraintsForThereAndBack()
    }

    // The holder is read before reassignment, so both sides come from the same old value.
    fun onSwapDirectionsClick() {
        val selectedStations = selectedStationsData.value
        selectedStationsData.value = SelectedStations(
            from = selectedStationsData.value?.to,
            to = selectedStations?.from
        )
    }

    fun onTryAgainWhenNoInternetClick() = tryAgainInternal()

    fun onTryAgainWhenServerNotRespondingClick() = tryAgainInternal()

    // Each station becomes (id, name, "nameUa, shortName"). A null id or name turns into the text
    // "null" through Kotlin's Any?.toString(), and null stations give an empty list.
    private fun searchStations(
        text: String,
        onSuccess: (List<AutocompleteComponentData>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val repository = trainTicketsRepository as TrainTicketsRepository

        repository.getStations(text)
            .startRequest(
                { stationsBean ->
                    val result = mutableListOf<AutocompleteComponentData>()
                    stationsBean.stations?.forEach { station ->
                        result.add(
                            AutocompleteComponentData(
                                station.stationId.toString(),
                                station.stationName.toString(),
                                "${station.nameUa}, ${station.shortName}"
                            )
                        )
                    }
                    onSuccess(result)
                },
                errorManager.replaceWithSingleError { onError(it) },
                MutableLiveData()
            )
    }

    // Return dates run from the chosen departure to the departure maximum; e.g. departure on day 5
    // of a 30-day window gives a return range from day 5 to day 30.
    private fun updateDateConstraintsForThereAndBack() {
        if (routeType != TripType.THERE_AND_BACK || departureDatesConstraint == null) return

        returnDatesConstraint = SearchDatesConstraint(
            minSearchDate = departureDate,
            maxSearchDate = departureDatesConstraint!!.maxSearchDate
        )
        searchConstraintsData.value = SearchConstraintsHolder(
            departureDatesConstraint,
            returnDatesConstraint
        )
    }

    // Both lists start with the closest station, then the same popular routes, then the cities for
    // their own direction.
    private fun updateDefaultStationsList() {
        val resultFrom = mutableListOf<AutocompleteComponentData>()
        val resultTo = mutableListOf<AutocompleteComponentData>()

        // 0. Closest station, loaded by a separate request that may fail and leave no data
        closestStation?.let {
            val closestItem = prepareClosestStation(it)
            resultFrom.add(closestItem)
            resultTo.add(closestItem)
        }

        // 1. Popular routes, the first one marked with the history icon, then popular cities
        popularRoutesBean?.let { routes ->
            val routesList = mutableListOf<AutocompleteComponentData>()

            // With three routes, index 0 gets the history icon, indices 1 and 2 get 0, and only
            // index 2 is marked popular. The key format is the one handleRouteSelection splits.
            if (routes.routes.isNullOrEmpty().not()) {
                routes.routes!!.forEachIndexed { index, route ->
                    routesList.add(
                        SuggestionItem(
                            key = "${route.stationFromId}|${route.stationToId}",
                            value = "${route.stationFromName}$AUTOCOMPLETE_ROUTE_UI_DIVIDER${route.stationToName}",
                            icon = SuggestionIcon(
                                if (index == 0) R.drawable.baseline_history_ic else 0,
                                isPopular = index == routes.routes!!.size - 1
                            )
                        )
                    )
                }
            }

            resultFrom.addAll(
                routesList.plus(
                    preparePopularStationsList(
                        routes.cityFrom.orEmpty()
                    )
                )
            )
            resultTo.addAll(
                routesList.plus(
                    preparePopularStationsList(
                        routes.cityTo.orEmpty()
                    )
                )
            )
        }

        // When neither cached bean exists yet, two empty lists are emitted.
        defaultStationsData.value = StationsDefaultSearchData(resultFrom, resultTo)
    }


    // The first city gets the star icon and only the last is marked popular; a null city name
    // becomes an empty string.
    private fun preparePopularStationsList(list: List<City>): List<AutocompleteComponentData> {
        return list.mapIndexed { index, city ->
            SuggestionItem(
                key = city.stationId.toString(),
                value = city.cityName ?: "",
                icon = SuggestionIcon(
                    leadingIconRes = if (index == 0) R.drawable.star_color_ic else 0,
                    isPopular = index == list.size - 1
                )
            )
        }
    }

    private fun prepareClosestStation(station: Station): SuggestionItem {
        return SuggestionItem(
            key = station.stationId.toString(),
            value = station.stationName.toString(),
            icon = SuggestionIcon(R.drawable.baseline_my_location_ic, true)
        )
    }

    // Maintenance and expired-session failures also replace the whole screen state; other failures
    // only reach the field's error event.
    private fun partOfErrorHandleStationSearch(it: Throwable, errorLiveData: SingleLiveData<TrainStartFailure>) {
        val state = getErrorStateFromNetworkThrowable(it)
        if (state.reason == StartErrorType.MAINTENANCE || state.reason == StartErrorType.SESSION_EXPIRED) {
            screenState.value = state
        }
        errorLiveData.value = state
    }

    // No-internet failures map first. Response errors then keep the server message if present,
    // maintenance codes are checked before rail045 codes, and everything else becomes
    // NOT_RESPONDING.
    private fun getErrorStateFromNetworkThrowable(throwable: Throwable): TrainStartFailure {
        if (throwable is NoInternetConnectionException) {
            return TrainStartFailure(
                reason = StartErrorType.NO_INTERNET,
                message = Message.Res(R.string.check_connection_and_try_again)
            )
        } else {
            var message: Message = Message.Res(dynamic.components.R.string.operation_failed_please_try_again_later)
            if (throwable is NetworkResponseErrorException) {
                throwable.errorMessage?.let { message = Message.Plain(it) }
                if ((trainTicketsRepository as TrainTicketsRepository).isMaintenanceError(throwable.errorCode)) {
                    return TrainStartFailure(
                        reason = StartErrorType.MAINTENANCE,
                        message = message
                    )
                }
                // An expired session uses a fixed text and ignores the server message picked
                // above.
                if (trainTicketsRepository.isRail045Error(throwable.errorCode)) {
                    return TrainStartFailure(
                        reason = StartErrorType.SESSION_EXPIRED,
                        message = Message.Res(R.string.train_session_expired_description)
                    )
                }
            }
            return TrainStartFailure(
                reason = StartErrorType.NOT_RESPONDING,
                message = message
            )
        }
    }

    @Suppress("CyclomaticComplexMethod")
    fun onContinueButtonClick() {
        // An empty field raises a validation event instead of an error message.
        if (selectedStationsData.value?.from?.station == null
            || selectedStationsData.value?.to?.station == null
        ) {
            validateAutocompleteFieldsData.callSet()
            return
        }
        val stationFrom = selectedStationsData.value!!.from!!.station!!
        val stationTo = selectedStationsData.value!!.to!!.station!!

        // Stations are compared by key, so two entries with the same id but different text still
        // count as equal.
        if (stationFrom.key == stationTo.key) {
            errorData.value = Message.Res(R.string.train_error_station_from_and_to_equal)
            return
        }

        // Before init data loads, the click emits nothing. Cards may be empty here, and missing
        // searchEndDays or price mode fall back to 0 and "".
        if (trainTicketsInitBean != null) {
            openTicketsSearchData.value = OpenTicketsSearchParams(
                date = departureDate,
                stationFrom = stationFrom,
                stationTo = stationTo,
                searchEndDays = trainTicketsInitBean?.searchEndDays.orZero(),
                trainPriceMode = trainTicketsInitBean?.trainPriceMode ?: "",
                trainMode = selectedTrainMode,
                cards = cards
            )
        }
    }
}

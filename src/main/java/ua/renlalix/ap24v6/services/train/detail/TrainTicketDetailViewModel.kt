/*
 * Turns the search result handed in through OpenTicketDetailsData into a list of route items,
 * toolbar text and one-shot navigation events for a train ticket detail screen. Init fills the
 * toolbar and route list at once. If prices are still loading, it attaches the repository's
 * ticketsLiveData to a MediatorLiveData. When a matching item with prices arrives, it replaces
 * trainTicketSearchUIItem, refreshes the views and detaches the source. Click handlers read that
 * shared field, so seat selection and route requests always use the latest priced item. Route
 * requests go through startRequest with an error manager that turns session-expired and
 * maintenance errors into ScreenState.Error.
 */
package ua.renlalix.ap24v6.services.train.detail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.util.t

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.n0

import dynamic.components.elements.autoComplete.AutocompleteComponentData

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.Locale

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.TrainTicketsLocalStore
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.confirmcore.utils.onlinechecker.OnlineChecker
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteAction
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteLayout
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SegmentType
import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationPointItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.SummaryKind
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TrainDetailHeaderItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.TypeItem
import ua.renlalix.ap24v6.services.train.detail.adapter.models.WagonItem
import ua.renlalix.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.services.train.models.RouteVariant
import ua.renlalix.ap24v6.services.train.models.TrainBean
import ua.renlalix.ap24v6.services.train.models.TrainTrip
import ua.renlalix.ap24v6.services.train.search.OpenTicketDetailsData
import ua.renlalix.ap24v6.services.train.search.adapter.SearchItem
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.safeLet

/**
 * Both dependencies have defaults, so the screen can build the model from the open data alone,
 * while callers may pass their own.
 */
class TrainTicketDetailViewModel(
    data: OpenTicketDetailsData,
    private val trainTicketsRepository: TrainTicketsLocalStore = RepositoryProvider.getLocalStore(),
    private val onlineChecker: OnlineChecker = com.bumptech.glide.load.model.c(24)
) : TrainTicketBaseViewModel() {

    private val stationFrom: AutocompleteComponentData = data.stationFrom
    private val stationTo: AutocompleteComponentData = data.stationTo
    /**
     * A var because the price handlers swap in the priced version of the same train or route, and
     * later clicks must see it.
     */
    private var trainTicketSearchUIItem: SearchItem = data.trainSearchUIItem

    /**
     * Formatted once as zero-padded day.month.year. It is reused in the toolbar and in every
     * OpenRouteData.
     */
    private val date: String =
        SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(data.date)

    val toolbarTitleData = MutableLiveData<ToolbarTitleData>()
    val ticketDetailsData = MediatorLiveData<List<RouteItem>>()
    val openSeatChooseScreenData = SingleLiveData<OpenSeatChooseScreenData>()
    val showDirectTicketSeatsSelectData = MediatorLiveData<List<CarTypeBean>>()
    val animateDirectTicketsPricesData = SingleLiveData<AnimatePricesAppearanceHolder>()
    val screenStateData = MutableLiveData<ScreenState>()
    val openRouteData = SingleLiveData<OpenRouteData>()
    val openExtendedTicketSeatSelectDataHolder = TrainDetailLiveData()
    val messageData = SingleLiveData<Message>()

    /**
     * The toolbar and route list are set before any price subscription starts, so the screen shows
     * unpriced data at once. HasData is set last.
     */
    init {
        setToolbarData()
        ticketDetailsData.value = buildTicketDetails(trainTicketSearchUIItem)
        listenForPriceUploadIfNeed(trainTicketSearchUIItem)
        screenStateData.value = ScreenState.HasData
    }

    private fun setToolbarData() {
        toolbarTitleData.value = ToolbarTitleData(
            stationFrom.value,
            stationTo.value,
            date
        )
    }

    /**
     * A TrainBean gives four items: header, departure, arrival and the all-route action. A
     * RouteVariant with two segments gives ten: two header/departure/arrival triples with a change
     * summary between them, a total summary, then two actions. Any other SearchItem gives an empty
     * list.
     */
    private fun buildTicketDetails(item: SearchItem): List<RouteItem> {
        val result = mutableListOf<RouteItem>()

        when (item) {
            is TrainBean -> {
                result += createTrainDetailHeaderItem(item, false)

                result += createTrainDepartureItem(item, SegmentType.START_SIMPLE)

                result += createTrainArrivalItem(item, SegmentType.END_SIMPLE)

                result += TypeItem(RouteAction.ALL_ROUTE)
            }

            is RouteVariant -> {
                // With a single segment, firstOrNull and lastOrNull return the same train, so it
                // is listed twice. With null segments, only the two summaries and two actions
                // remain.
                val firstTrain = item.segments?.firstOrNull()
                val secondTrain = item.segments?.lastOrNull()

                if (firstTrain != null) {
                    result += createTrainDetailHeaderItem(firstTrain, true)

                    result += createTrainDepartureItem(firstTrain, SegmentType.START_SIMPLE)

                    result += createTrainArrivalItem(firstTrain, SegmentType.END_CHANGE)
                }

                // The change summary takes the variant's arrival hour and minute, and the total
                // summary below takes its departure hour and minute.
                result += WagonItem(
                    item.arrivalHour,
                    item.arrivalMinute,
                    SummaryKind.CHANGE
                )

                if (secondTrain != null) {
                    result += createTrainDetailHeaderItem(secondTrain, true)

                    result += createTrainDepartureItem(secondTrain, SegmentType.START_CHANGE)

                    result += createTrainArrivalItem(secondTrain, SegmentType.END_SIMPLE)
                }

                result += WagonItem(
                    item.departureHour,
                    item.departureMinute,
                    SummaryKind.TOTAL
                )

                result += TypeItem(RouteAction.ALL_ROUTE)
                result += TypeItem(RouteAction.CONTINUE)
            }
        }

        return result
    }

    /**
     * hasSeats is false for a direct train and true for each route-variant segment.
     */
    private fun createTrainDetailHeaderItem(item: TrainTrip, hasSeats: Boolean): TrainDetailHeaderItem {
        // The cheapest car type by estimated tax supplies the shown price
        val cheapestCarType = item.carTypes.orEmpty().minByOrNull { carType ->
            carType.estimatedTax?.toFloatOrNull().orZero()
        }
        // Null free-seat counts add zero, so 10, null and 5 give 15.
        val freeSeats = item.carTypes.orEmpty().sumOf { carType -> carType.freeSeats.orZero() }

        // The loader flag is true only when the trip asks for a zero-price loader and the cheapest
        // car type has no price. A missing car type or a null hasPrice counts as no price.
        return TrainDetailHeaderItem(
            item.trainNumber.orEmpty(),
            item.categoryNameUI,
            item.departureStationName,
            item.arrivalStationName,
            freeSeats,
            cheapestCarType?.costUI,
            item.isElectronic.orFalse(),
            hasSeats,
            item.showPriceLoaderForZeroPrice && !(cheapestCarType?.hasPrice).orFalse()
        )
    }

    /**
     * Only departure points carry the travel-time value. The arrival builder below passes null in
     * that slot.
     */
    private fun createTrainDepartureItem(item: TrainTrip, segmentType: SegmentType): StationPointItem =
        StationPointItem(
            item.passengerDepartureDateUI,
            R.string.train_date_departure_with_value,
            item.passengerDepartureTimeUI,
            item.passengerDepartureStationName,
            t(item.travelTimeHours, item.travelTimeMinutes, null, RouteLayout.SIMPLE),
            segmentType
        )

    private fun createTrainArrivalItem(item: TrainTrip, segmentType: SegmentType): StationPointItem =
        StationPointItem(
            item.passengerArrivalDateUI,
            R.string.train_date_arrival_with_value,
            item.passengerArrivalTimeUI,
            item.passengerArrivalStationName,
            null,
            segmentType
        )

    // Waits for the repository to deliver the item with loaded prices
    private fun listenForPriceUploadIfNeed(item: SearchItem) {
        // The direct-ticket seat list is shown at once with the current car types. The repository
        // is observed only while the UI loader is on.
        if (item is TrainBean) {
            showDirectTicketSeatsSelectData.value = item.carTypes.orEmpty()

            if (item.showPriceLoaderUI) {
                showDirectTicketSeatsSelectData.addSource(
                    trainTicketsRepository.ticketsLiveData
                ) { result ->
                    handleDirectTicketsPricesResult(item, result)
                }
            }
        } else if (item is RouteVariant && !item.pricesLoaded && item.showPriceLoader) {
            // A route variant observes the repository only if its prices are not loaded and the
            // loader is shown. The results feed ticketDetailsData, because its route list is
            // rebuilt.
            ticketDetailsData.addSource(
                trainTicketsRepository.ticketsLiveData
            ) { result ->
                handleExtendedTicketsPricesResult(item, result)
            }
        }
    }

    private fun handleDirectTicketsPricesResult(
        item: TrainBean,
        result: List<SearchItem>
    ) {
        // The match needs the same trainHash and the loader no longer on. Emissions where the
        // train is still loading are ignored and the source stays attached.
        val sourceTrainTicket = result.firstOrNull { searchItem ->
            val train = searchItem as? TrainBean
            train?.trainHash == item.trainHash &&
                    !(train?.showPriceLoaderUI).orFalse()
        } as? TrainBean

        if (sourceTrainTicket != null) {
            trainTicketSearchUIItem = sourceTrainTicket
            showDirectTicketSeatsSelectData.value =
                sourceTrainTicket.carTypes.orEmpty()

            // Read back from the live data just set, so the animation gets exactly the list the
            // seat selector shows.
            val availableCarTypes = showDirectTicketSeatsSelectData.value.orEmpty()
            // Positions of car types that had no price before loading
            val notPricedPositions = ArrayList<Int>()
            // Indices come from the old, unpriced car types and assume the same order in the new
            // list. For example, old hasPrice flags true, false, false give positions 1 and 2.
            item.carTypes.orEmpty().forEachIndexed { index, carType ->
                if (!carType.hasPrice) {
                    notPricedPositions.add(index)
                }
            }
            animateDirectTicketsPricesData.value =
                AnimatePricesAppearanceHolder(notPricedPositions, availableCarTypes)

            // Detached after the first priced match, so later repository emissions neither reset
            // the list nor replay the animation.
            showDirectTicketSeatsSelectData.removeSource(
                trainTicketsRepository.ticketsLiveData
            )
        }
    }

    private fun handleExtendedTicketsPricesResult(
        item: RouteVariant,
        result: List<SearchItem>
    ) {
        val sourceRouteVariant = result.firstOrNull { searchItem ->
            val routeVariant = searchItem as? RouteVariant
            // Accepts the same routeHash once the variant is out of its loading state, meaning its
            // prices are loaded or no loader is shown.
            routeVariant?.routeHash == item.routeHash &&
                    !(routeVariant?.let { !it.pricesLoaded && it.showPriceLoader }).orFalse()
        } as? RouteVariant

        if (sourceRouteVariant != null) {
            trainTicketSearchUIItem = sourceRouteVariant

            // Replaces the unpriced list built in init.
            ticketDetailsData.value = buildTicketDetails(sourceRouteVariant)

            // Goes to the holder's liveData, while the explicit select click uses its
            // singleLiveData.
            sourceRouteVariant.mainTrain?.let { mainExtendedTicket ->
                openExtendedTicketSeatSelectDataHolder.liveData.value =
                    OpenExtendedTicketsSeatsSelectData(mainExtendedTicket)
            }

            ticketDetailsData.removeSource(
                trainTicketsRepository.ticketsLiveData
            )
        }
    }

    fun onDirectTicketTypeSelected(selectedCarType: CarTypeBean) {
        // Returns silently unless the current item is a TrainTrip.
        val train = trainTicketSearchUIItem as? TrainTrip ?: return
        handleTicketTypeSelection(train, selectedCarType)
    }

    /**
     * Returns unless the current item is a RouteVariant with a main train.
     */
    fun onExtendedTicketTypeSelected(selectedCarType: CarTypeBean) {
        handleTicketTypeSelection(
            (trainTicketSearchUIItem as? RouteVariant)?.mainTrain ?: return,
            selectedCarType
        )
    }

    fun onAllRouteClick() {
        // When offline, checkHasInternet has already put the error message out, so the handler
        // only stops.
        if (!checkHasInternet()) return

        when (val item = trainTicketSearchUIItem) {
            is TrainBean -> {
                startRequest(
                    trainTicketsRepository.getTrainRoute(item.trainHash.orEmpty()),
                    { routesList ->
                        openRouteData.value = OpenRouteData(item, routesList, null, date)
                    },
                    prepareErrorManager()
                )
            }

            is RouteVariant -> {
                // The first and last segments supply the two routes. Null hashes become empty via
                // orEmpty.
                val firstTrainHash = item.segments?.firstOrNull()?.trainHash.orEmpty()
                val secondTrainHash = item.segments?.lastOrNull()?.trainHash.orEmpty()

                // zip emits one pair only after both route requests succeed. If either fails, the
                // whole request fails and goes to the error manager.
                val routeResponseCallback =
                    Single.zip(
                        trainTicketsRepository.getTrainRoute(firstTrainHash),
                        trainTicketsRepository.getTrainRoute(secondTrainHash)
                    ) { firstList, secondList -> Pair(firstList, secondList) }

                startRequest(
                    routeResponseCallback,
                    { pair ->
                        openRouteData.value = OpenRouteData(item, pair.first, pair.second, date)
                    },
                    prepareErrorManager()
                )
            }
        }
    }

    private fun checkHasInternet(): Boolean {
        // On a false result, it sets the base class's errorData to the no-internet message and
        // returns false, so callers stop.
        if (!n0.a(W3.a())) {
            errorData.value = Message.Res(R.string.no_internet)
            return false
        }

        return true
    }

    /**
     * Uses singleLiveData, so each click opens the selector once.
     */
    fun onExtendedRouteTicketsSelectClick() {
        val selectedItem = trainTicketSearchUIItem as? RouteVariant ?: return

        selectedItem.mainTrain?.let { mainTicket ->
            openExtendedTicketSeatSelectDataHolder.singleLiveData.value =
                OpenExtendedTicketsSeatsSelectData(mainTicket)
        }
    }

    fun onQrClick() {
        messageData.value = Message.Res(R.string.train_ticket_with_qr)
    }

    /**
     * The block receives carTypes, passengerDepartureDate, trainHash and carTypeId as checked
     * values. postValue lets this run from any thread.
     */
    private fun handleTicketTypeSelection(item: TrainTrip, carType: CarTypeBean) {
        safeLet(
            item.carTypes,
            item.passengerDepartureDate,
            item.trainHash,
            carType.id
        ) { carTypes, passengerDepartureDate, trainHash, carTypeId ->
            openSeatChooseScreenData.postValue(
                OpenSeatChooseScreenData(
                    carTypes,
                    carTypeId,
                    trainHash,
                    passengerDepartureDate,
                    item.isElectronic.orFalse()
                )
            )
        }
    }

    /**
     * Builds on the base errorManager. A session-expired code returns early, so the maintenance
     * check is skipped for it. Other errors cause no screen-state change here.
     */
    private fun prepareErrorManager(): ErrorManager =
        errorManager.extend {
            anyError { throwable ->
                if (throwable is NetworkResponseErrorException) {
                    if (trainTicketsRepository.isSessionExpiredError(throwable.errorCode)) {
                        screenStateData.postValue(
                            ScreenState.Error(
                                ScreenState.Error.Reason.SESSION_EXPIRED,
                                Message.Res(R.string.train_session_expired_description)
                            )
                        )
                        return@anyError
                    }
                    if (trainTicketsRepository.isMaintenanceError(throwable.errorCode)) {
                        screenStateData.postValue(
                            ScreenState.Error(
                                ScreenState.Error.Reason.MAINTENANCE,
                                Message.Plain(throwable.errorMessage.orEmpty())
                            )
                        )
                    }
                }
            }
        }

    /**
     * HasData is set in init. Error is created here only by prepareErrorManager, with the
     * MAINTENANCE or SESSION_EXPIRED reason.
     */
    sealed class ScreenState {
        object HasData : ScreenState()

        class Error(
            val reason: Reason,
            val message: Message
        ) : ScreenState() {
            enum class Reason {
                MAINTENANCE,
                SESSION_EXPIRED,
                INVALID_PASSENGERS_NAME
            }
        }
    }
}

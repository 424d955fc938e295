/*
 * Drives a train seat-picking screen: it loads the train, keeps the cars of the chosen car type,
 * opens the car with the most free seats, fetches that car's details and then its SVG seat scheme
 * from cache or over HTTP. Calls run in a chain: loadTrainInfo, changeCarType, loadCarInfo,
 * loadSvg, then changeColorsAndAddAvailablePlaces. Picked seats are kept per car hash in
 * carsWithSelectedSeats, capped across all cars by seatsLimit, and read by the buy dialog and
 * completion flow. Each failed step stores a retry closure in lastRepeatAction, which
 * onRepeatClick replays.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose

import androidx.lifecycle.MutableLiveData as r

import android.os.Handler
import android.os.Looper

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.CarTypeBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.CarTypeSelection
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainInfoBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.utils.LiveDataUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.StepUtils

class TrainSeatChooseViewModel(
    private val trainHash: String,
    selectedCarType: Int,
    private val carTypesList: ArrayList<CarTypeBean>,
    departureDate: String,
    private val trainTicketsRepository: TrainTicketsRepository = RepositoryProvider.ExchangeRepository.provideTrainTicketsRepository()
) : TrainTicketBaseViewModel() {
    val trainSvgLiveData = r<String>()
    val carsLiveData = r<List<CarDetailBean>?>()
    val selectedSeatCountLiveData = r<Int>()
    val carTypesLiveData = r<List<CarTypeSelection>>()

    val showSeatsDialogLiveData = SingleLiveEvent<List<BuySeatModel>>()
    val errorMessageLiveData = SingleLiveEvent<NetworkError>()
    val showRepeatSnackbarLiveData = SingleLiveEvent<Unit>()
    val sessionExpiredLiveData = r<Unit>()
    val removeSeatFromSchemeLiveData = SingleLiveEvent<Triple<String, Int, Boolean>>()
    val showCarsSkeletonLiveData = SingleLiveEvent<Unit>()
    val departureDateLiveData = r<String>()
    val onCompleteModelData =
        SingleLiveEvent<Pair<String, ArrayList<Triple<String, String, TrainPlaceDataBean>>>>()
    val errorMaintenanceLiveData = r<String>()

    /**
     * Maps a car hash to the seat numbers picked in that car. An entry is only created for the car
     * opened by loadCarInfo, so carsMap always holds a matching key. A list can stay in the map
     * after it becomes empty.
     */
    private var carsWithSelectedSeats = mutableMapOf<String, MutableList<String>>()
    /**
     * Car details cached by car hash. onCompleteClicked reads this map with !! for every key in
     * carsWithSelectedSeats.
     */
    private var carsMap = mutableMapOf<String, TrainPlaceDataBean>()
    private var existsTrainInfoBean: TrainInfoBean? = null

    private var carTypes = emptyList<CarTypeSelection>()
    private var selectedCar: TrainPlaceDataBean? = null
    private var selectedTrainHash: String? = null

    private val departureDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm") }
    private val showDateFormat by lazy { SimpleDateFormat("dd.MM") }

    /**
     * Starts as a no-op, so onRepeatClick does nothing until some request has failed.
     */
    private var lastRepeatAction: () -> Unit = {}
    /**
     * Read once, at construction. seatClick compares it with the total seat count across all cars.
     */
    private val seatsLimit = trainTicketsRepository.getSeatsLimit()
    private var existCars: List<CarDetailBean>? = null

    /**
     * Unpainted SVG of the current car, kept so updateTrainSvgLiveData can repaint it with a
     * changed selection.
     */
    private var trainSvg = ""
    private val client: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * loadTrainInfo starts before carTypes is built here, but its success path calls
     * changeCarType, which rebuilds carTypes. departureDate must match "yyyy-MM-dd HH:mm", or
     * parse throws ParseException from the constructor.
     */
    init {
        loadTrainInfo(trainHash, selectedCarType)
        carTypes = carTypesList.map { CarTypeSelection(it, it.id == selectedCarType) }.toMutableList()
        carTypesLiveData.setValue(carTypes)
        departureDateLiveData.postValue(showDateFormat.format(departureDateFormat.parse(departureDate)))
    }

    private fun changeColorsAndAddAvailablePlaces(
        ids: List<String>,
        svg: String,
        carHash: String
    ): String? {
        // An empty result counts as a failure: an error is posted and null is returned, so callers
        // publish nothing or null.
        var newSVG = ServiceNavigator.Companion.paintAvailableSeats(ids, svg)
        if (newSVG.isEmpty()) {
            errorMessageLiveData.postValue(NetworkError.ResourceButtonText(R.string.failed_to_get_data))
            return null
        }

        val selectedSeatsNumber = carsWithSelectedSeats[carHash]

        // Selected seats that are no longer in ids are dropped. For example, with "12" and "14"
        // selected and ids holding only "12", "14" is removed, the seats_change message is posted,
        // the count drops by one, and only "12" is painted as selected.
        selectedSeatsNumber?.let { selectedList ->

            // check selected seats
            val seatsNumberForRemove = mutableListOf<String>()
            selectedList.forEach { selectedSeatId ->
                if (selectedSeatId !in ids) {
                    seatsNumberForRemove.add(selectedSeatId)
                }
            }
            if (seatsNumberForRemove.isNotEmpty()) {
                selectedList.removeAll(seatsNumberForRemove)
                errorMessageLiveData.postValue(NetworkError.ResourceButtonText(R.string.seats_change))
                countSelectedSeat()
            }
            // end check

            newSVG = ServiceNavigator.Companion.paintSelectedSeats(newSVG, selectedList)
        }
        return newSVG
    }

    private fun countSelectedSeat() {
        selectedSeatCountLiveData.postValue(getSelectedSeatSize())
    }

    private fun getCarTypeName(bean: CarDetailBean): String {
        // Returns an empty string when the car's typeId is not in carTypesList.
        return carTypesList.firstOrNull { it.id == bean.typeId }?.name ?: ""
    }

    /**
     * Sums over all cars: 2 seats in one car and 1 in another give 3.
     */
    private fun getSelectedSeatSize(): Int {
        var selectedSize = 0
        carsWithSelectedSeats.entries.forEach {
            selectedSize += it.value.size
        }
        return selectedSize
    }

    private fun handleNetworkResponseError(e: NetworkResponseErrorException) {
        // Session expiry is checked before maintenance. A maintenance error shows the server
        // message, or a generic text when that message is null.
        when {
            trainTicketsRepository.isSessionExpired(e.errorCode) -> LiveDataUtils.call(sessionExpiredLiveData)
            trainTicketsRepository.isMaintenanceError(e.errorCode) -> {
                errorMaintenanceLiveData.postValue(
                    e.errorMessage
                        ?: getString(dynamic.components.R.string.operation_failed_please_try_again_later)
                )
            }
            else -> {
                // Passes defErrorMess when the server message is null or empty, and otherwise a
                // MessageError wrapping that message.
                getErrorData().a(
                    if (e.errorMessage.isNullOrEmpty()) defErrorMess
                    else e.errorMessage?.let { NetworkError.MessageError(it) }
                )
            }
        }
    }

    /**
     * svgHash is the cache key. On a cache hit, everything runs at once on the caller's thread. On
     * a miss, OkHttp runs the callbacks on a background thread.
     */
    private fun loadSvg(carHash: String, ids: List<String>, url: String, svgHash: String) {
        val cacheSvg = trainTicketsRepository.getCachedSvg(svgHash)
        if (cacheSvg.isNullOrEmpty()) {
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                // A network failure and a non-2xx response are handled the same way: a retry
                // closure for this exact car and URL is stored, and the repeat snackbar is shown.
                override fun onFailure(call: Call, e: IOException) {
                    lastRepeatAction = { loadSvg(carHash, ids, url, svgHash) }
                    showRepeatSnackbar()
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        lastRepeatAction = { loadSvg(carHash, ids, url, svgHash) }
                        showRepeatSnackbar()
                        return
                    }

                    val svgData = response.body()
                    val svg = svgData?.string()
                    // The downloaded body is cached under svgHash, so reopening a car with the
                    // same scheme hash skips the HTTP call.
                    StepUtils.safeLet(svgHash, svg) { longHash, longSVG ->
                        trainTicketsRepository.saveSvg(longHash, longSVG)
                    }
                    // Moves to the main thread before writing trainSvg and painting, because
                    // painting reads carsWithSelectedSeats, which seatClick changes from UI calls.
                    Handler(Looper.getMainLooper()).post {
                        carsLiveData.postValue(existCars)
                        trainSvg = svg ?: ""
                        trainSvgLiveData.postValue(changeColorsAndAddAvailablePlaces(ids, svg?:"", carHash))
                    }
                }
            })
        } else {
            carsLiveData.postValue(existCars)
            trainSvg = cacheSvg
            trainSvgLiveData.postValue(changeColorsAndAddAvailablePlaces(ids, cacheSvg, carHash))
        }
    }

    private fun loadTrainInfo(hash: String, selectedCarType: Int) {
        // The train's cars are only known after this call succeeds, and changeCarType does nothing
        // until then.
        trainTicketsRepository.getTrainInfo(hash)
            .startRequest({
                this.existsTrainInfoBean = it
                it.train?.passengerDepartureDate
                carTypesLiveData.setValue(this.carTypes)
                changeCarType(selectedCarType)
            }, errorManager.createErrorHandler {
                // Server-side error responses go to handleNetworkResponseError. Any error also
                // stores a retry closure for the same hash and car type.
                addHandler(NetworkResponseErrorException::class to { error: Throwable ->
                    handleNetworkResponseError(error as NetworkResponseErrorException)
                })
                onError { lastRepeatAction = { loadTrainInfo(hash, selectedCarType) } }
            }, r())
    }

    private fun showRepeatSnackbar() {
        LiveDataUtils.call(showRepeatSnackbarLiveData)
    }

    fun changeCarType(selectedCarType: Int) {
        // Cars are sorted by number, then sorted by freeSeats, and the last one is opened.
        // sortedBy is stable, so a tie goes to the higher-numbered car: cars 1 (5 free), 2 (9
        // free) and 3 (9 free) open car 3. When no car matches the type, an empty hash is passed.
        existsTrainInfoBean?.let {
            LiveDataUtils.call(showCarsSkeletonLiveData)
            existCars = it.cars
                .filter { carType -> carType.typeId == selectedCarType }
                .sortedBy { carType -> carType.number }
                .toMutableList()
            // open the car with the most free seats
            loadCarInfo(existCars?.sortedBy { carType -> carType.freeSeats }?.lastOrNull()?.hash ?: "")
            // The selection flags are rebuilt from the full carTypesList, so exactly the cars
            // whose id equals selectedCarType are marked.
            carTypes = carTypesList.map { carType ->
                CarTypeSelection(
                    carType,
                    carType.id == selectedCarType
                )
            }.toMutableList()
            this.carTypesLiveData.setValue(carTypes)
        }
    }

    /**
     * Clears compositeDisposable before requesting the new car.
     */
    fun loadCarInfo(carHash: String) {
        compositeDisposable.clear()
        trainTicketsRepository.getCarInfo(carHash)
            .startRequest({ carBean ->
                carsMap[carHash] = carBean
                selectedCar = carBean
                selectedTrainHash = carHash

                existCars?.forEach { item -> item.selected = item.hash == carHash }

                // Seats with a null number are skipped. These numbers are the available ids
                // painted on the scheme.
                val seatsIds = carBean.seats.mapNotNull { seat -> seat.number }

                // The SVG is loaded only when the car has both a schema and a URL. Otherwise the
                // previous scheme stays on screen.
                carBean.car?.schema?.let { schema ->
                    schema.urlSVG?.let { url ->
                        loadSvg(carHash, seatsIds, url, carBean.car!!.schema!!.hash)
                    }
                }
            }, errorManager.createErrorHandler {
                addHandler(NetworkResponseErrorException::class to { error: Throwable ->
                    handleNetworkResponseError(error as NetworkResponseErrorException)
                })
                onError { lastRepeatAction = { loadCarInfo(carHash) } }
            }, r())
    }

    fun onBuyButtonPressed() {
        existsTrainInfoBean?.let {
            val carsInfo = it.cars
            val seats = arrayListOf<BuySeatModel>()
            // Builds one BuySeatModel per picked seat. Seats in cars that are not found in the
            // train info are left out without notice.
            carsWithSelectedSeats.forEach { carWithSelectedSeats ->
                val car = carsInfo.find { carInfo -> carInfo.hash == carWithSelectedSeats.key }
                car?.let { currentCar ->
                    carWithSelectedSeats.value.forEach { selectedSeat ->
                        seats.add(
                            BuySeatModel(
                                currentCar,
                                selectedSeat,
                                getCarTypeName(currentCar)
                            )
                        )
                    }
                }
            }
            if (seats.isEmpty()) {
                errorMessageLiveData.postValue(NetworkError.ResourceButtonText(R.string.first_choose_seat))
            } else {
                showSeatsDialogLiveData.postValue(seats)
            }
        }
    }

    fun onCompleteClicked() {
        // Flattens the selection into (seat, car hash, car details) triples. It relies on carsMap
        // holding every car that has picked seats.
        val selectedTrainList = arrayListOf<Triple<String, String, TrainPlaceDataBean>>()
        carsWithSelectedSeats.forEach { carWithSelectedSeats ->
            carWithSelectedSeats.value.forEach { selectedSeat ->
                val trainPlaceDataBean = carsMap[carWithSelectedSeats.key]!!
                selectedTrainList.add(Triple(selectedSeat, carWithSelectedSeats.key, trainPlaceDataBean))
            }
        }
        onCompleteModelData.setValue(Pair(trainHash, selectedTrainList))
    }

    /**
     * Also updates that car's ticketsCount. The scheme is told to unmark the seat (false flag)
     * only when the seat's car is the one being shown.
     */
    fun onItemRemovedFromDialog(item: BuySeatModel) {
        carsWithSelectedSeats.forEach { (carId, selectedSeats) ->
            if (carId == item.carDetailBean.hash) {
                selectedSeats.remove(item.selectedSeat)
                existCars?.find { it.hash == carId }?.ticketsCount = selectedSeats.size
            }
        }

        carsLiveData.postValue(existCars)
        countSelectedSeat()

        if (selectedCar?.car?.hash == item.carDetailBean.hash) {
            removeSeatFromSchemeLiveData.postValue(Triple(item.selectedSeat, seatsLimit, false))
        }
    }

    fun onRepeatClick() {
        lastRepeatAction.invoke()
    }

    /**
     * Toggles a seat in the current car and does nothing before a car has loaded. A new seat is
     * added only while the total across all cars is below seatsLimit. At a limit of 4 with 4 seats
     * picked, tapping a new seat posts (seat, 4, true) so the scheme can unmark it. Tapping a seat
     * that is already picked always removes it.
     */
    fun seatClick(seat: String) {
        selectedTrainHash?.let { selectedTrainHash->
            val train = carsWithSelectedSeats[selectedTrainHash]
            if (train != null) {
                val selectedSeat = train.firstOrNull { it == seat }
                if (selectedSeat == null) {
                    if (getSelectedSeatSize() < seatsLimit) {
                        train.add(seat)
                    } else {
                        removeSeatFromSchemeLiveData.postValue(Triple(seat, seatsLimit, true))
                    }
                } else {
                    train.remove(selectedSeat)
                }
                existCars?.find { it.hash == selectedTrainHash }?.ticketsCount = train.size
            } else {
                if (getSelectedSeatSize() < seatsLimit) {
                    carsWithSelectedSeats[selectedTrainHash] = mutableListOf(seat)
                    existCars?.find { it.hash == selectedTrainHash }?.ticketsCount = 1
                } else {
                    removeSeatFromSchemeLiveData.postValue(Triple(seat, seatsLimit, true))
                }
            }
            countSelectedSeat()
        }
    }

    /**
     * Repaints the stored SVG with the current selection, and only once a car and its hash are
     * known. If painting fails, nothing is published and the error is posted from inside the
     * painting call.
     */
    fun updateTrainSvgLiveData() {
        StepUtils.safeLet(
            selectedCar?.seats,
            trainSvg,
            selectedTrainHash
        ) { seats, svg, selectedHash ->
            changeColorsAndAddAvailablePlaces(
                seats.mapNotNull { it.number },
                svg,
                selectedHash
            )?.let {
                trainSvgLiveData.setValue(it)
            }
        }
    }

}

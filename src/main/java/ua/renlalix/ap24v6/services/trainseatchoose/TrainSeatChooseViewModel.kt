/*
 * Drives the train seat picker. It loads a train's cars, lets the user switch car type and car,
 * and tracks the seats picked across all cars up to a stored limit. Construction starts the train
 * info request. Its success picks the cars of the chosen type and loads one car, and that car's
 * success fetches the car's SVG scheme from the preferences cache or over HTTP. Each scheme passes
 * through changeColorsAndAddAvailablePlaces, which recolours it, wires seat handlers and marks the
 * seats already held in carsWithSelectedSeats before it is posted. Seat taps come back through
 * seatClick, the buy and complete actions read the same selection map, and lastRepeatAction holds
 * the request to rerun after a failure.
 */
package ua.renlalix.ap24v6.services.trainseatchoose

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import java.util.LinkedHashMap
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.w3c.dom.Attr
import org.w3c.dom.Node

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.gpay.GpayResponseParser
import ua.renlalix.ap24v6.repositories.MapFunction
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainInfoTypeToken
import ua.renlalix.ap24v6.repositories.TrainPlaceDataTypeToken
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryContract
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.models.TrainSeatChooseData
import ua.renlalix.ap24v6.services.trainseatchoose.models.BuySeatModel
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarDetailBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.CarTypeItem
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainInfoBean
import ua.renlalix.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.safeLet

/**
 * The repository passed in must be a TrainTicketsRepository, because seatsLimit and several
 * methods cast to it to reach its preferences and API, and any other implementation makes that
 * cast throw.
 */
class TrainSeatChooseViewModel(
    val data: TrainSeatChooseData,
    private val trainTicketsRepository: TrainTicketsRepositoryContract = ServiceLocator.trainTicketsRepository()
) : TrainTicketBaseViewModel() {

    /**
     * Scheme markup ready to display; it carries null when changeColorsAndAddAvailablePlaces found
     * an empty serialisation.
     */
    val trainSvgLiveData = MutableLiveData<String>()
    /**
     * Cars of the selected type, sorted by number, with isSelected and ticketsCount updated in
     * place before each post.
     */
    val carsLiveData = MutableLiveData<List<CarDetailBean>>()
    /**
     * Total of picked seats over every car, as computed by getSelectedSeatSize.
     */
    val selectedSeatCountLiveData = MutableLiveData<Int>()
    val carTypesLiveData = MutableLiveData<List<CarTypeItem>>()
    /**
     * One-shot list for the purchase dialog, one entry per picked seat.
     */
    val showSeatsDialogLiveData = SingleLiveData<List<BuySeatModel>>()
    val errorMessageLiveData = SingleLiveData<Message>()
    val errorMessageRetryLiveData = SingleLiveData<Message>()
    val showRepeatSnackbarLiveData = SingleLiveData<Unit>()
    val sessionExpiredLiveData = MutableLiveData<Unit>()
    /**
     * Seat number, seatsLimit and a flag that is true when seatClick refused a new seat because
     * the limit was reached, and false when a seat was removed through the dialog.
     */
    val removeSeatFromSchemeLiveData = SingleLiveData<Triple<String, Int, Boolean>>()
    val showCarsSkeletonLiveData = SingleLiveData<Unit>()
    val departureDateLiveData = MutableLiveData<String>()
    /**
     * Train hash plus one triple per picked seat: seat number, car hash and that car's loaded seat
     * data.
     */
    val onCompleteModelData = SingleLiveData<Pair<String, ArrayList<Triple<String, String, TrainPlaceDataBean>>>>()
    val errorMaintenanceLiveData = MutableLiveData<String>()
    /**
     * Picked seat numbers keyed by car hash, in the order cars were first picked.
     * changeColorsAndAddAvailablePlaces and seatClick lock on this map because the scheme may be
     * rebuilt on an OkHttp callback thread while seatClick calls arrive.
     */
    private val carsWithSelectedSeats: LinkedHashMap<String, MutableList<String>> = linkedMapOf()
    /**
     * Last loaded seat data per car hash; onCompleteClicked reads it for each car that has picked
     * seats.
     */
    private val carsMap: LinkedHashMap<String, TrainPlaceDataBean> = linkedMapOf()
    /**
     * Car types with only the current one flagged, rebuilt on every type change.
     */
    private var carTypes: MutableList<CarTypeItem> = mutableListOf()
    private val departureDateFormat by lazy { SimpleDateFormat(DEPARTURE_DATE_FORMAT) }
    private val showDateFormat by lazy { SimpleDateFormat(SHOW_DATE_FORMAT) }
    /**
     * Train info from the last successful trainInfo request. It stays null until that request
     * succeeds, and while it is null changeCarType and onBuyButtonPressed do nothing beyond
     * storing state.
     */
    private var existsTrainInfoBean: TrainInfoBean? = null
    private var existCars: List<CarDetailBean>? = null
    private var selectedCar: TrainPlaceDataBean? = null
    /**
     * Holds the carHash of the car whose seat data loaded last, and seatClick files every tap
     * under it.
     */
    private var selectedTrainHash: String? = null
    /**
     * Starts as the type chosen before this screen and follows every changeCarType call.
     */
    private var selectedCarTypeId: Int = data.selectedTypeId
    /**
     * Request to rerun from onRepeatClick. The error handlers and a failed SVG download set it,
     * and it does nothing until one of them has.
     */
    private var lastRepeatAction: () -> Unit = {}
    /**
     * Read once at construction. With no stored value it is 0, and then seatClick refuses every
     * new seat.
     */
    private val seatsLimit: Int =
        (trainTicketsRepository as TrainTicketsRepository).preferences.getInt(
            TRAIN_SEATS_LIMIT_KEY,
            0
        )
    /**
     * Raw SVG of the displayed car before recolouring, kept so updateTrainSvgLiveData can rebuild
     * the scheme without a request.
     */
    private var trainSvg: String = ""
    /**
     * Built on first use and used only for SVG downloads; connect and read each time out after
     * CONNECTION_TIMEOUT_VALUE seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(CONNECTION_TIMEOUT_VALUE.toLong(), TimeUnit.SECONDS)
            readTimeout(CONNECTION_TIMEOUT_VALUE.toLong(), TimeUnit.SECONDS)
        }.build()
    }

    init {
        // The train info request starts first. Its success calls changeCarType with
        // selectedCarTypeId, which loads the default car.
        loadTrainInfo(data.trainHash, selectedCarTypeId)
        // Flags only the type whose id equals the incoming selectedTypeId, so the type list shows
        // a selection before the train info arrives.
        carTypes = data.carTypesList.map {
            CarTypeItem(
                it,
                it.id == data.selectedTypeId
            )
        }.toMutableList()
        carTypesLiveData.value = carTypes
        // Parses the departure date with the yyyy-MM-dd HH:mm pattern and reformats it as dd.MM,
        // dropping the year and time. A value that does not fit the first pattern makes
        // SimpleDateFormat.parse throw during construction.
        departureDateLiveData.postValue(showDateFormat.format(departureDateFormat.parse(data.departureDate)))
    }

    // Recolours the car scheme, attaches the seat click handlers and marks the seats already chosen in this car
    private fun changeColorsAndAddAvailablePlaces(
        seatNumberList: List<String>,
        svgResult: String,
        carHash: String
    ): String? {
        val isJuniorTheme = ua.renlalix.ap24v6.services.trainseatchoose.isJuniorTheme
        // Works in two passes over the path elements. The first pass styles every seat in
        // seatNumberList by its id prefix and adds handlers. The second pass, under the map lock,
        // colours the seats already picked in carHash. It returns null, after posting an error,
        // only when the first serialisation is empty.
        var trainScript = ""

        // The script asset is read whole into one buffer; on an IOException trainScript stays
        // empty.
        try {
            val inputStream = W3.a().assets.open(TRAIN_SCRIPT_FILE_NAME)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            trainScript = String(buffer)
        } catch (e: IOException) {

        }
        // Each occurrence of the closing metadata tag is replaced by the script text.
        var main = svgResult.replace("</metadata>", trainScript)
        val p =
            Pattern.compile(STROKE_NONE_REPLACE_PATTERN)
        val m = p.matcher(main)
        // Drops every ";stroke:none" from the markup; the pattern holds no regex metacharacters,
        // so it matches literally.
        main = m.replaceAll("")

        val p2 = Pattern.compile(MULTI_SPACE_REGEX)
        val m2 = p2.matcher(main)
        // Collapses every run of whitespace to a single space.
        main = m2.replaceAll(" ")

        val p3 = Pattern.compile(FILL_RULE_REPLACE_PATTERN)
        val m3 = p3.matcher(main)
        // Removing these suffixes first turns, for example, style="fill:#b1b4b6;fill-rule:evenodd"
        // into style="fill:#b1b4b6", which the exact replacements below then match.
        main = m3.replaceAll("")
        // Swaps each fixed fill for a colour property and appends the closing quote that the
        // replacement prefix leaves open. Two source fills map to grayBorderColor, two to
        // iconColor, two to lightBorderColor, and one each to primaryTextColor, surfaceColor and
        // strokeColor.
        main = main
            .replace(
                MAIN_REPLACE_STRING,
                MAIN_REPLACE_STRING_REPLACEMENT + grayBorderColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING2,
                MAIN_REPLACE_STRING2_REPLACEMENT + grayBorderColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING3,
                MAIN_REPLACE_STRING3_REPLACEMENT + primaryTextColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING4,
                MAIN_REPLACE_STRING4_REPLACEMENT + surfaceColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING5,
                MAIN_REPLACE_STRING5_REPLACEMENT + iconColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING6,
                MAIN_REPLACE_STRING6_REPLACEMENT + iconColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING7,
                MAIN_REPLACE_STRING7_REPLACEMENT + strokeColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING8,
                MAIN_REPLACE_STRING8_REPLACEMENT + lightBorderColor + "\""
            )
            .replace(
                MAIN_REPLACE_STRING9,
                MAIN_REPLACE_STRING9_REPLACEMENT + lightBorderColor + "\""
            )
        val document = parseXml(main)
        document.documentElement.normalize()
        // Only path elements are examined, and a seat is recognised by its id attribute; paths
        // without an id keep their style.
        val nList = document.getElementsByTagName("path")
        for (i in 0 until nList.length) {
            val node = nList.item(i)
            when (node.nodeType) {
                Node.ELEMENT_NODE -> {
                    node.attributes.getNamedItem("id")?.let {
                        val style = node.attributes.getNamedItem("style")
                        // Each seat number is compared with three prefixed ids. For seat 12, an id
                        // n12 gets the available fill, p12 the select fill, and s12 the
                        // unavailable prefix plus accentColor. An id naming a seat that is not in
                        // the list keeps its style.
                        seatNumberList.forEach { seatNumber ->
                            run {
                                val color = when ((it as Attr).value) {
                                    "n$seatNumber" -> SVG_STATUS_AVAILABLE_COLOR
                                    "p$seatNumber" -> SVG_STATUS_SELECT_COLOR
                                    "s$seatNumber" -> "${SVG_STATUS_UNAVAILABLE_COLOR}${accentColor}"
                                    else -> null
                                }
                                color?.let { col ->
                                    style.nodeValue = col
                                }
                                // An n-path gets attributes through addSeatAttributes, tied to the
                                // s-id of the same seat and the press action. An s-path gets the
                                // bare seat number and the click action.
                                if (it.value == "n$seatNumber") {
                                    addSeatAttributes(
                                        document,
                                        node,
                                        "s$seatNumber",
                                        CIRCLE_PRESSED_ACTION
                                    )
                                }
                                if (it.value == "s$seatNumber") {
                                    addSeatAttributes(
                                        document,
                                        node,
                                        seatNumber,
                                        CIRCLE_CLICK_ACTION
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // A null from toXmlString is treated like an empty result.
        var stringResult = toXmlString(document).orEmpty()
        if (stringResult.isEmpty()) {
            errorMessageLiveData.postValue(Message.Res(R.string.failed_to_get_data))
            return null
        }
        // Reconciles this car's picked seats with the fresh seat list, under the same lock
        // seatClick uses.
        synchronized(carsWithSelectedSeats) { carsWithSelectedSeats[carHash]?.let { listOfSelectedSeats ->
            val seatsToRemove = arrayListOf<String>()
            listOfSelectedSeats.forEach {
                // A picked seat that no longer appears among the car's seats is dropped. For
                // example, picks [3, 7] with seats [3, 5] remove 7, post the seats-changed message
                // and recount.
                if (seatNumberList.none { availableSeat -> availableSeat == it }) {
                    seatsToRemove.add(it)
                }
            }
            if (seatsToRemove.isNotEmpty()) {
                listOfSelectedSeats.removeAll(seatsToRemove)
                errorMessageLiveData.postValue(Message.Res(R.string.seats_change))
                countSelectedSeat()
            }
            // The second pass re-parses the first pass's output, so the picked-seat fills
            // overwrite the ones set above.
            val tempDoc = parseXml(stringResult)
            tempDoc.documentElement.normalize()
            val tempNodeList = tempDoc.getElementsByTagName("path")
            for (i in 0 until tempNodeList.length) {
                val node = tempNodeList.item(i)
                when (node.nodeType) {
                    Node.ELEMENT_NODE -> {
                        node.attributes.getNamedItem("id")?.let {
                            val style = node.attributes.getNamedItem("style")
                            listOfSelectedSeats.forEach { seatNumber ->
                                run {
                                    // For each picked seat, its p-path takes the selected fill and
                                    // its s-path the buy fill. n-paths are not touched, so they
                                    // keep the available fill and their handlers.
                                    val color = when ((it as Attr).value) {
                                        "p$seatNumber" -> SVG_STATUS_SELECTED_COLOR
                                        "s$seatNumber" -> SVG_STATUS_BUY_COLOR
                                        else -> null
                                    }
                                    color?.let { col ->
                                        style.nodeValue = col
                                    }
                                }
                            }
                        }
                    }
                }
            }


            // The result is replaced only when the car has an entry in the map; with no entry, the
            // first pass's output is returned.
            stringResult = toXmlString(tempDoc).orEmpty()
        } }
        return stringResult
    }

    private fun countSelectedSeat() {
        // Uses postValue, so it can run from the OkHttp callback thread.
        selectedSeatCountLiveData.postValue(getSelectedSeatSize())
    }

    private fun getCarTypeName(carDetailBean: CarDetailBean): String {
        // Gives an empty name when the car's typeId matches no type in the incoming list.
        return data.carTypesList.firstOrNull { it.id == carDetailBean.typeId }?.name.orEmpty()
    }

    /**
     * Sums picked seats over every car, so seatsLimit caps the whole order rather than each car.
     * For example, 2 seats in one car and 1 in another give 3.
     */
    private fun getSelectedSeatSize(): Int {
        var totalSize = 0
        carsWithSelectedSeats.forEach {
            totalSize += it.value.size
        }
        return totalSize
    }

    /**
     * Checks in order. A code the repository reports as its rail045 error signals session expiry.
     * A maintenance code shows the server text, or a generic failure string when that text is
     * null. Anything else goes to errorData with the server text when it is non-empty, and
     * otherwise with the default message.
     */
    private fun handleNetworkResponseError(ex: NetworkResponseErrorException) {
        val trainRepo = trainTicketsRepository as TrainTicketsRepository
        if (trainRepo.isRail045Error(ex.errorCode)) {
            sessionExpiredLiveData.callPost()
        } else if (trainRepo.isMaintenanceError(ex.errorCode)) {
            errorMaintenanceLiveData.postValue(
                ex.errorMessage
                    ?: getString(dynamic.components.R.string.operation_failed_please_try_again_later)
            )
        } else {
            errorData.postValue(ex.errorMessage?.let {
                if (it.isNotEmpty()) Message.Plain(it)
                else getDefErrorMess()
            } ?: getDefErrorMess())
        }
    }

    /**
     * Error setup for car requests: network response errors go to handleNetworkResponseError, and
     * anyError stores a repeat action that reloads this car.
     */
    private fun loadCarInfoErrors(carHash: String, errorManagerBuilder: ErrorManagerBuilder) {
        errorManagerBuilder.registerErrors(
            NetworkResponseErrorException::class.to { throwable: Throwable ->
                handleNetworkResponseError(throwable as NetworkResponseErrorException)
            }
        )
        errorManagerBuilder.anyError {
            lastRepeatAction = { loadCarInfo(carHash) }
        }
    }

    /**
     * Stores the car's data and makes it the current car before its scheme loads, so seatClick
     * files taps under this hash and onCompleteClicked can find its data.
     */
    private fun loadCarInfoSuccess(selectedTrainHash: String, trainPlaceDataBean: TrainPlaceDataBean) {
        carsMap[selectedTrainHash] = trainPlaceDataBean
        this.selectedCar = trainPlaceDataBean
        this.selectedTrainHash = selectedTrainHash
        // Marks only the car with this hash as selected among the cars of the current type.
        existCars?.forEach {
            it.isSelected = it.hash == selectedTrainHash
        }
        val seatNumberList = arrayListOf<String>()
        trainPlaceDataBean.seats.forEach {
            // Seats without a number are skipped.
            seatNumberList.add(it.number ?: return@forEach)
        }
        // With no scheme URL, nothing is posted, and trainSvgLiveData keeps the previous car's
        // scheme.
        trainPlaceDataBean.car?.schema?.urlSVG?.let {
            loadSvg(
                selectedTrainHash,
                seatNumberList,
                it,
                trainPlaceDataBean.car?.schema?.hash
            )
        }
    }

    /**
     * Uses the SVG cached in preferences under the scheme hash when it is present and non-empty;
     * otherwise it downloads from urlSVG and caches the result. Both paths post carsLiveData just
     * before the scheme.
     */
    private fun loadSvg(
        selectedTrainHash: String,
        seatNumberList: List<String>,
        urlSVG: String,
        svgHash: String?
    ) {
        val trainRepo = trainTicketsRepository as TrainTicketsRepository
        // Without a scheme hash there is no cache key, so the download always runs.
        val storedResponse = if (svgHash == null) null else trainRepo.preferences.getString(svgHash, null)

        storedResponse?.let {
            if (it.isNotEmpty()) {
                carsLiveData.postValue(existCars)
                trainSvg = it
                trainSvgLiveData.postValue(
                    changeColorsAndAddAvailablePlaces(
                        seatNumberList,
                        it,
                        selectedTrainHash
                    )
                )
                // The cached path returns before any network call.
                return
            }
        }

        val request = Request.Builder()
            .url(urlSVG)
            .build()

        // enqueue runs the callbacks on an OkHttp worker thread, which is why results here are
        // sent with postValue.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Stores this same download as the repeat action, then asks the view for the
                // repeat snackbar.
                lastRepeatAction = {
                    loadSvg(
                        selectedTrainHash,
                        seatNumberList,
                        urlSVG,
                        svgHash
                    )
                }
                showRepeatSnackbar()
            }

            override fun onResponse(call: Call, response: Response) {

                // Any status other than 200, including other 2xx codes, counts as a failure: the
                // response is closed and nothing is cached.
                if (response.code != 200) {
                    errorMessageRetryLiveData.postValue(Message.Res(R.string.failed_to_get_data))
                    response.close()
                    return
                }
                carsLiveData.postValue(existCars)
                // A missing body gives an empty string, which storeSvgResponse does not cache.
                trainSvg = response.body?.string().orEmpty()
                svgHash?.let { hash -> trainSvg.let { svg ->
                    run {
                        storeSvgResponse(hash, svg)
                    }
                } }
                trainSvgLiveData.postValue(
                    changeColorsAndAddAvailablePlaces(
                        seatNumberList,
                        trainSvg,
                        selectedTrainHash
                    )
                )
            }
        })
    }

    /**
     * Writes asynchronously with apply, and only when both key and markup are non-empty, matching
     * the non-empty check on read in loadSvg.
     */
    private fun storeSvgResponse(hash: String, svg: String) {
        val trainRepo = trainTicketsRepository as TrainTicketsRepository
        if (hash.isNotEmpty()) {
            if (svg.isNotEmpty()) {
                trainRepo.preferences.edit().putString(hash, svg).apply()
            }
        }
    }

    /**
     * Same setup as loadCarInfoErrors, except the repeat action reloads the train info for this
     * hash and type.
     */
    private fun loadTrainInfoErrors(trainHash: String, carTypeId: Int, errorManagerBuilder: ErrorManagerBuilder) {
        errorManagerBuilder.registerErrors(
            NetworkResponseErrorException::class.to { throwable: Throwable ->
                handleNetworkResponseError(throwable as NetworkResponseErrorException)
            }
        )
        errorManagerBuilder.anyError {
            lastRepeatAction = { loadTrainInfo(trainHash, carTypeId) }
        }
    }

    /**
     * Reposts the type list, then calls changeCarType with the current selectedCarTypeId, which
     * picks and loads the default car.
     */
    private fun loadTrainInfoSuccess(trainInfoBean: TrainInfoBean) {
        existsTrainInfoBean = trainInfoBean
        trainInfoBean.train?.passengerDepartureDate
        carTypesLiveData.value = carTypes
        changeCarType(selectedCarTypeId)
    }

    private fun loadTrainInfo(trainHash: String, carTypeId: Int) {
        val trainRepo = trainTicketsRepository as TrainTicketsRepository
        val api = trainRepo.getApi()
        // Sends action trainInfo with the train hash under traintickets/v2, and maps the String
        // result to TrainInfoBean through ResponseMapper with the type token.
        val params = mapOf(
            "action" to "trainInfo",
            "trainHash" to trainHash,
            "trainInfo" to "true"
        )
        val type = TrainInfoTypeToken().type
        val request = n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type)
            .map(MapFunction<String, TrainInfoBean>(0, ResponseMapper(api, type, 10)))
        startRequest(
            request,
            { loadTrainInfoSuccess(it) },
            errorManager.extend {
                loadTrainInfoErrors(trainHash, carTypeId, this)
            },
            MutableLiveData<Boolean>()
        )
    }

    private fun showRepeatSnackbar() {
        showRepeatSnackbarLiveData.callPost()
    }

    /**
     * Handles a type tap and is also called from loadTrainInfoSuccess. Before the train info
     * arrives it only stores the id, which loadTrainInfoSuccess uses later.
     */
    fun changeCarType(selectedCarTypeId: Int) {
        this.selectedCarTypeId = selectedCarTypeId
        existsTrainInfoBean?.let { trainInfo ->
            showCarsSkeletonLiveData.callPost()
            existCars = trainInfo.cars
                .filter { it.typeId == selectedCarTypeId }
                .sortedBy { it.number }
                .toMutableList()
            // The default car is the one with the fewest free seats, found by an ascending sort.
            // For example, cars with 10, 2 and 5 free seats give the car with 2.
            val defCar = existCars?.sortedBy { it.freeSeats }?.firstOrNull()
            loadCarInfo(defCar?.hash.orEmpty())
            carTypes = data.carTypesList.map {
                CarTypeItem(
                    it,
                    it.id == selectedCarTypeId
                )
            }.toMutableList()
            carTypesLiveData.value = carTypes
        }
    }

    /**
     * Handles a car tap. It clears compositeDisposable first, disposing whatever it holds, before
     * starting the carInfo request.
     */
    fun loadCarInfo(carHash: String) {
        compositeDisposable.clear()
        val trainRepo = trainTicketsRepository as TrainTicketsRepository
        val api = trainRepo.getApi()
        val params = mapOf(
            "action" to "carInfo",
            "carHash" to carHash
        )
        val type = TrainPlaceDataTypeToken().type
        // GpayResponseParser maps the String result to TrainPlaceDataBean with the type token.
        val request = n0.h(api, type, ParamsHolder("traintickets/v2", null, params), null, type)
            .map(MapFunction<String, TrainPlaceDataBean>(0, GpayResponseParser(api, type, 24)))
        startRequest(
            request,
            { loadCarInfoSuccess(carHash, it) },
            errorManager.extend {
                loadCarInfoErrors(carHash, this)
            },
            MutableLiveData<Boolean>()
        )
    }

    /**
     * Builds one BuySeatModel per picked seat, car by car in the order cars were first picked.
     * Seats whose car hash is not in the train info are left out, and nothing happens before the
     * train info loads.
     */
    fun onBuyButtonPressed() {
        existsTrainInfoBean?.let {
            val carList = it.cars
            val list = arrayListOf<BuySeatModel>()
            carsWithSelectedSeats.forEach { hashMap ->
                val car = carList.firstOrNull { car -> car.hash == hashMap.key }
                car?.let { carDetailBean ->
                    hashMap.value.forEach { selectedSeat ->
                        list.add(
                            BuySeatModel(
                                carDetailBean = carDetailBean,
                                selectedSeat = selectedSeat,
                                type = getCarTypeName(carDetailBean)
                            )
                        )
                    }
                }
            }
            // An empty selection shows the choose-a-seat message instead of the dialog.
            if (list.isNotEmpty()) {
                showSeatsDialogLiveData.postValue(list)
            } else {
                errorMessageLiveData.postValue(Message.Res(R.string.first_choose_seat))
            }
        }
    }

    /**
     * Flattens the selection into triples. Every key in carsWithSelectedSeats came from seatClick
     * under selectedTrainHash, which loadCarInfoSuccess sets right after storing that car in
     * carsMap, so the lookup finds data.
     */
    fun onCompleteClicked() {
        val splitData = arrayListOf<Triple<String, String, TrainPlaceDataBean>>()
        carsWithSelectedSeats.forEach { item ->
            item.value.forEach {seat ->
                splitData.add(Triple(seat, item.key, carsMap[item.key]!!))
            }
        }
        // Uses setValue, so this must be called on the main thread; an empty selection still sends
        // an empty list.
        onCompleteModelData.value = Pair(data.trainHash, splitData)
    }

    /**
     * Removes the seat from its car's list and syncs that car's ticketsCount. The car entry stays
     * even when its list becomes empty, which adds nothing to the count.
     */
    fun onItemRemovedFromDialog(item: BuySeatModel) {
        carsWithSelectedSeats.forEach { entry ->
            if (entry.key == item.carDetailBean.hash) {
                entry.value.remove(item.selectedSeat)
                existCars?.firstOrNull { car -> car.hash == entry.key }?.ticketsCount =
                    entry.value.size
            }
        }
        carsLiveData.postValue(existCars)
        countSelectedSeat()
        // Tells the scheme to drop the seat only when that car is the one shown; the false flag
        // marks a removal, not a refused pick.
        if (selectedCar?.car?.hash == item.carDetailBean.hash) {
            removeSeatFromSchemeLiveData.postValue(
                Triple(
                    item.selectedSeat,
                    seatsLimit,
                    false
                )
            )
        }
    }

    /**
     * Reruns whichever request last failed; before any failure it does nothing.
     */
    fun onRepeatClick() {
        lastRepeatAction.invoke()
    }

    /**
     * Toggles a seat of the car shown. A picked seat is removed, and a new seat is added only
     * while the total across all cars is below seatsLimit. For example, with a limit of 4 and 4
     * picked, a new seat is refused and the view gets (seat, 4, true), while tapping a picked seat
     * still removes it. Nothing happens before a car has loaded.
     */
    fun seatClick(seat: String) {
        synchronized(carsWithSelectedSeats) { selectedTrainHash?.let { carHash ->
            val carSelectedSeatList = carsWithSelectedSeats[carHash]
            carSelectedSeatList?.let { seatsList ->
                val selectedSeat = seatsList.firstOrNull { item -> item == seat }
                if (selectedSeat == null) {
                    if (getSelectedSeatSize() < seatsLimit) {
                        seatsList.add(seat)
                    } else {
                        removeSeatFromSchemeLiveData.postValue(Triple(seat, seatsLimit, true))
                    }
                } else {
                    seatsList.remove(selectedSeat)
                }
                // ticketsCount in the car list mirrors the size of this car's picks.
                existCars?.firstOrNull { it.hash == carHash }?.ticketsCount = seatsList.size
            }
                ?: run {
                    // The first pick in a car creates that car's list, subject to the same limit
                    // check.
                    if (getSelectedSeatSize() < seatsLimit) {
                        carsWithSelectedSeats[carHash] = mutableListOf(seat)
                        existCars?.firstOrNull { it.hash == carHash }?.let {
                            it.ticketsCount = 1
                        }
                    } else {
                        removeSeatFromSchemeLiveData.postValue(Triple(seat, seatsLimit, true))
                    }
                }
            // Recounts after every tap, even a refused one.
            countSelectedSeat()
        } }
    }

    /**
     * Rebuilds the scheme from trainSvg and the shown car's seats without a request. It uses
     * setValue, so it must run on the main thread, and a null result leaves the current scheme in
     * place.
     */
    fun updateTrainSvgLiveData() {
        selectedCar?.seats.safeLet(trainSvg, selectedTrainHash) { seats, trainSvgString, trainHash ->
            changeColorsAndAddAvailablePlaces(seats.mapNotNull { it.number }, trainSvgString, trainHash)?.let {
                trainSvgLiveData.value = it
            }
        }
    }

    companion object {
        /** The repeat action stored when loading a car failed: load that car again. */
        @JvmStatic
        fun retryLoadCarInfo(viewModel: TrainSeatChooseViewModel, carHash: String) = viewModel.loadCarInfo(carHash)

        /** The format of the train's departure date (the lazy departureDateFormat). */
        @JvmStatic
        fun createDepartureDateFormat() = SimpleDateFormat(DEPARTURE_DATE_FORMAT)

        /** The format of the date shown on the screen (the lazy showDateFormat). */
        @JvmStatic
        fun createShowDateFormat() = SimpleDateFormat(SHOW_DATE_FORMAT)

        /** The repeat action before any request has failed: nothing to repeat. */
        @JvmStatic
        fun emptyRepeatAction(): () -> Unit = {}

        /** The client that loads the car schemes (the lazy client). */
        @JvmStatic
        fun createHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
            connectTimeout(CONNECTION_TIMEOUT_VALUE.toLong(), TimeUnit.SECONDS)
            readTimeout(CONNECTION_TIMEOUT_VALUE.toLong(), TimeUnit.SECONDS)
        }.build()

        /**
         * In seconds, used for both the connect and the read timeout.
         */
        private const val CONNECTION_TIMEOUT_VALUE = 30
        /**
         * Pattern that data.departureDate must follow to be parsed in init.
         */
        private const val DEPARTURE_DATE_FORMAT = "yyyy-MM-dd HH:mm"
        private const val SHOW_DATE_FORMAT = "dd.MM"
        /**
         * Preferences key of the seat limit, read once into seatsLimit.
         */
        private const val TRAIN_SEATS_LIMIT_KEY = "train_seats_limit"
        private const val TRAIN_SCRIPT_FILE_NAME = "train_script.js"
        private const val STROKE_NONE_REPLACE_PATTERN = ";stroke:none"
        /**
         * Matches whitespace runs of any length; \s already covers the newline and tab that are
         * also listed.
         */
        private const val MULTI_SPACE_REGEX = "[\\s\\n\\t]+"
        private const val FILL_RULE_REPLACE_PATTERN = ";fill-rule:evenodd"

        /**
         * Fill values written into the style attribute of seat paths; the unavailable one is only
         * a prefix and gets accentColor appended.
         */
        private const val SVG_STATUS_SELECT_COLOR = "fill:#B2DD78"
        private const val SVG_STATUS_SELECTED_COLOR = "fill:#FFC269"
        private const val SVG_STATUS_UNAVAILABLE_COLOR = "fill:"
        private const val SVG_STATUS_AVAILABLE_COLOR = "fill:#ffffff"
        private const val SVG_STATUS_BUY_COLOR = "fill:#F26D00"

        /**
         * Each MAIN_REPLACE_STRING must match an attribute exactly. Its REPLACEMENT keeps the
         * opening style="fill: so the code can add a colour and the closing quote.
         */
        private const val MAIN_REPLACE_STRING = "style=\"fill:#b1b4b6\""
        private const val MAIN_REPLACE_STRING_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING2 = "style=\"fill:#9e9fa0\""
        private const val MAIN_REPLACE_STRING2_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING3 = "style=\"fill:#ffffff\""
        private const val MAIN_REPLACE_STRING3_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING4 = "style=\"fill:#f0f4f5\""
        private const val MAIN_REPLACE_STRING4_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING5 = "style=\"fill:#5d9e30\""
        private const val MAIN_REPLACE_STRING5_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING6 = "style=\"fill:#9e9f9f\""
        private const val MAIN_REPLACE_STRING6_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING7 = "style=\"fill:#c2c5cc\""
        private const val MAIN_REPLACE_STRING7_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING8 = "style=\"fill:#dedfdf\""
        private const val MAIN_REPLACE_STRING8_REPLACEMENT = "style=\"fill:"
        private const val MAIN_REPLACE_STRING9 = "style=\"fill:#dedfe0\""
        private const val MAIN_REPLACE_STRING9_REPLACEMENT = "style=\"fill:"

        /**
         * Handler expressions passed to addSeatAttributes: the press action for n-paths and the
         * click action for s-paths.
         */
        private const val CIRCLE_PRESSED_ACTION = "circle_pressed(evt)"
        private const val CIRCLE_CLICK_ACTION = "circle_click(evt)"

    }
}

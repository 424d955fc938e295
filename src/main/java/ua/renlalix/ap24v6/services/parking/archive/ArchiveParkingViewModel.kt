/*
 * Runs a parking archive screen. The archive first shows the input data, then a repository request
 * replaces it, and a one-minute tick lets the view refresh timers. When a parking item is given,
 * the matching place and today's hourly price are loaded; price display and the confirm step later
 * read both. Buying a subscription loads the cars and opens a Flutter service. A callback then
 * registered on the shared engine delegate turns that service's close message into LiveData, and
 * the callback is cleared after handling or when the view model is cleared.
 */
package ua.renlalix.ap24v6.services.parking.archive

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import dynamic.components.elements.cards.Card
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.methods.HostMethod
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.parking.ArchiveInputData
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.BuySubscriptionPayload
import ua.renlalix.ap24v6.services.parking.main.BuySubscriptionResponse
import ua.renlalix.ap24v6.services.parking.main.ParkingZoneData
import ua.renlalix.ap24v6.services.parking.main.model.AbonementCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingBuySubscription
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateByRoute
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orZero

/**
 * When parking is null no place lookup runs, so place stays null and pricePerHour stays 1.0.
 */
class ArchiveParkingViewModel(
    private val repository: ParkingCallback = ParkingRepository(),
    val parking: ParkingItem? = null,
    archiveInputData: ArchiveInputData
) : BaseViewModel() {

    private var place: ParkingPlace? = null

    val updateTimerData = SingleLiveData<Unit>()

    /**
     * Starts at 1.0 and changes only when the places request succeeds; if no commission entry
     * matches today, orZero makes it 0.0.
     */
    private var pricePerHour = 1.0
    val priceData = MutableLiveData<String>()
    val archiveData = MutableLiveData<ParkingPaymentsArchive>()

    /**
     * Holds the uppercased status, a message and a title, in that order.
     */
    val buySubscriptionDataResult = SingleLiveData<Triple<String, String?, String?>>()

    private val city: AbonementCity = archiveInputData.city

    var parkingZoneData: SingleLiveData<ParkingZoneData> = SingleLiveData()

    /**
     * Maps the payload status case-insensitively, so "success" yields ("SUCCESS", the success
     * string, null). IN_PROGRESS passes the payload message and title through, FAILURE falls back
     * to the error string when the message is empty, and any other status gives two nulls.
     */
    private fun getResultFromPayloadData(payloadData: BuySubscriptionPayload): Triple<String, String?, String?> {
        with(payloadData){
            return when(status.uppercase()) {
                "SUCCESS" -> {
                    Triple(status.uppercase(), getString(R.string.parking_abonement_buy_success), null)
                }

                "IN_PROGRESS" -> {
                    Triple(status.uppercase(), message, title)
                }

                "FAILURE" -> {
                    Triple(status.uppercase(),if (payloadData.message.isEmpty()) getString(R.string.parking_abonement_buy_error) else payloadData.message, null)
                }

                else -> {
                    Triple(status.uppercase(), null, null)
                }
            }
        }

    }

    /**
     * Acts only on a close call whose data is a JSON string, and routes it by its serviceId. Each
     * handled id clears the delegate callback so later calls do not reach this model, while other
     * ids leave it registered.
     */
    private fun onHostMethodCallback(method: HostMethod, data: Any?) {
        if (method == HostMethod.close && data is String) {

            val serviceId = JSONObject(data).optString("serviceId")
            if (serviceId == "parking.home") {
                val body =
                    JsonConverterFactory.getInstance().convertToPojoModel(data, BuySubscriptionResponse::class.java)
                buySubscriptionDataResult.value = getResultFromPayloadData(body!!.payload)
                P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
            } else if (serviceId == "parking.select_card") {
                val zoneData = JsonConverterFactory.getInstance().convertToPojoModel(data, ParkingZoneData::class.java)
                parkingZoneData.value = zoneData
                P24FlutterEngine.methodDelegate?.onCallMethodCallback = null

            }
        }
    }

    init {
        // Shows the archive passed in at once, before the request below replaces it.
        archiveData.value = archiveInputData.archive

        startTimer()

        if (parking != null) {
            // Picks the place whose idParking equals the item's parkingCode, then takes
            // costPerHour from its commission entry for today's weekday.
            startRequest(repository.allParkingPlaces.request.doOnSuccess { places ->
                val selectedPlace = places.find { it.idParking == parking.parkingCode }
                place = selectedPlace
                // Hourly price for the current day of the week
                pricePerHour = selectedPlace?.commissionDataList?.find {
                    it?.daysOfTheWeekId?.toInt() == DateFormats.getToday()
                }?.costPerHour?.toDouble().orZero()
            },
                {
                    // Posts the price for one hour, e.g. 15.0 gives "15.0UAH".
                    priceData.postValue("${pricePerHour * 1}UAH")
                },
                getErrorManager().replace { },
                SingleLiveData<Boolean>()
            )
        }

        startRequest(repository.paymentsArchive, { data ->
            archiveData.value = data
        }, getErrorManager().replace { }, MutableLiveData<Boolean>())

    }

    /**
     * Interval emits its first tick one minute after subscribing, and the subscription is added to
     * compositeDisposable.
     */
    private fun startTimer() {
        compositeDisposable.add(
            Observable
                .interval(1, TimeUnit.MINUTES)
                .subscribe {
                    updateTimerData.postValue(Unit)
                }
        )
    }

    fun clickBuySubscription(requireActivity: FragmentActivity) {
        startRequest(
            repository.cars,
            { cars ->
                FlutterLauncher.startServiceWithAnimation(
                    requireActivity,
                    "parking.buy_abonement",
                    JsonConverterFactory.getInstance().convertToJson<ParkingBuySubscription>(
                        ParkingBuySubscription(
                            city = ParkingCity(
                                idCity = city.code,
                                city = city.name,
                                lat = city.lat,
                                lon = city.lon
                            ),
                            cars = cars,
                            defaultCardId = null
                        )
                    ) ?: ""
                )
                // Registered only after the cars load and the service starts, so the close message
                // of that flow reaches onHostMethodCallback.
                P24FlutterEngine.methodDelegate?.onCallMethodCallback = ::onHostMethodCallback
            }
        )
    }

    /**
     * Progress is zero-based, so progress 3 at 15.0 per hour posts "60.0UAH" for four hours.
     */
    fun onChangeTime(progress: Int) {
        priceData.postValue("${pricePerHour * (progress + 1)}UAH")
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches from the shared engine delegate so it no longer calls into this cleared model.
        P24FlutterEngine.methodDelegate?.onCallMethodCallback = null
    }

    fun onClickContinueParking(inputModel: ParkingItem, selectedCard: Card?, duration: Int) {
        // Duration is zero-based like the slider, e.g. duration 2 at 15.0 gives three hours and
        // _amount "45.0".
        val cost = pricePerHour * (duration + 1)
        val confirmModel = ParkingConfirmModel(
            carNumber = inputModel.carNumber,
            hoursCount = (duration + 1).toString(),
            parkingId = inputModel.parkingCode,
            cityId = place?.idCity ?: "",
            cardId = selectedCard?.id ?: "",
            cardNumber = selectedCard?.number ?: "",
            cardName = selectedCard?.name ?: "",
            _amount = cost.toString()
        )
        // Looks up the city by the place's idCity; first throws NoSuchElementException when none
        // matches, including when place is null and cityId is "".
        val cityInfo = repository.cities.request.map { list -> list.first { it.idCity == confirmModel.cityId } }
        startRequest(cityInfo, { selectedCity ->
            confirmModel.city = selectedCity

            getNavRouter2().navigateByRoute(
                ParkingNav.parking_confirm,
                ParkingConfirmData(confirmModel, false, false)
            )
        })

    }

    companion object {
        /** The price and archive requests show no error of their own (their replace block is empty). */
        @JvmStatic
        fun suppressErrorReplace(builder: ErrorManagerBuilder) = Unit

        /**
         * Like the function above, ignores the builder and returns Unit.
         */
        @JvmStatic
        fun suppressRetryReplace(builder: ErrorManagerBuilder) = Unit
    }
}

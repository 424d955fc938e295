/*
 * Drives a parking detail screen that picks one of two setup paths at construction. When the given
 * item has a non-empty parkingId, it loads the payments archive, finds the matching parking and
 * then its place by code. Otherwise it starts a one-minute timer and resolves the place from the
 * parking-places request. Both paths publish the item through initData, a price string through
 * priceData and a "zone, city, name" label through parkingNameData. The loaded pricePerHour is
 * later multiplied by the chosen hours plus one when the price is shown and when continuing to the
 * confirmation screen.
 */
package ua.renlalix.ap24v6.services.parking.archive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dynamic.components.elements.cards.Card
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.utils.DateFormats
import ua.renlalix.ap24v6.services.parking.subs.model.ParkingSubsModel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.getRouter
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.orZero

class ParkingArchiveDetailViewModel(
    private val repository: ParkingCallback = ParkingRepository(),
    val parking: ParkingItem? = null
) : BaseViewModel() {

    private var place: ParkingPlace? = null

    val updateTimerData = SingleLiveData<ParkingItem?>()
    val openMainParkingData = SingleLiveData<Unit>()

    val parkingNameData = MutableLiveData<String>()
    val priceData = MutableLiveData<String>()
    val initData = SingleLiveData<ParkingItem?>()
    /**
     * Stays 1.0 until a price loads, so onChangeTime(2) before then posts "3.0 UAH".
     */
    private var pricePerHour = 1.0

    private var fromDeeplink = false
    var archivedParking: Parking? = null
    /**
     * Any Exception from requests using this manager hides progress and fires openMainParkingData
     * via openMainScreen; both archive-path requests use it.
     */
    var parkingErrorManager: ErrorManager = getErrorManager().replace {
        extendErrors(
            Pair(Exception::class, { _: Throwable ->
                openMainScreen()
            })
        )
    }

    /**
     * Requests start in the constructor, so onViewCreated only republishes what is already loaded.
     */
    init {
        pathFrom({ defaultInit() }, { deeplinkInit() })
    }

    private fun deeplinkInit() {
        getProgressData().postValue(true)
        // The place-by-code request is nested in onSuccess so it runs only after a matching
        // archived parking is found; getPlace runs beside it and only fills place, whose idCity is
        // later used in onClickContinueParking.
        startRequest(
            // update loaded data
            request = repository.paymentsArchive,
            onSuccess = {
                archivedParking = it.parkings?.firstOrNull { it.parkingCode == parking?.parkingId }
                // open main screen if didn't find matching parking
                if (archivedParking == null) {
                    // Returning here skips getPlace and the place request, leaving initData unset.
                    openMainScreen()
                    return@startRequest
                }
                getPlace()

                startRequest(
                    request = repository.getParkingPlaceById(
                        archivedParking?.parkingCode.orEmpty()
                    ),
                    onSuccess = {
                        pricePerHour = (it.amount ?: archivedParking?.paymentAmount)?.toDouble().orZero()
                        priceData.postValue("$pricePerHour UAH")
                        getParkingZoneAndCity(it)
                        initData.value = archivedParking
                        getProgressData().postValue(false)
                    },
                    errorManager = parkingErrorManager
                )
            },
            errorManager = parkingErrorManager
        )
    }

    private fun defaultInit() {
        if (parking != null) {
            startTimer(parking)
            // Same empty replace block as in getPlace, unlike parkingErrorManager, which routes
            // failures to the main screen.
            val replaceErrorManager = getErrorManager().replace { }
            startRequest(
                request = repository.allParkingPlaces.request,
                onSuccess = {
                    initData.setValue(parking)
                    val currentPlace = place
                    if (currentPlace == null) {
                        // The success value is not used; the place is looked up in the
                        // repository's cached list by parkingCode.
                        val cachedPlace = repository.allParkingPlaces.value?.firstOrNull {
                            it.idParking == parking.parkingCode
                        }
                        place = cachedPlace
                        getPricePerHour(cachedPlace)
                        getParkingZoneAndCity(cachedPlace)
                    } else {
                        // A place set earlier is reused instead of searching the cache again.
                        getPricePerHour(currentPlace)
                        getParkingZoneAndCity(place)
                    }
                },
                errorManager = replaceErrorManager
            )
        }
    }

    /**
     * Joins non-empty parts with ", ": zone "A", city "Kyiv", name "P1" gives "A, Kyiv, P1"; with
     * no zone or city only the name remains, and a null place gives "".
     */
    private fun getParkingZoneAndCity(place: ParkingPlace?) {
        val parkingZoneName =
            if (!place?.parkingZoneName.isNullOrEmpty()) place?.parkingZoneName + ", " else ""
        val city = if (!place?.city.isNullOrEmpty()) place?.city + ", " else ""
        // This local shadows the parameter and holds only the name.
        val place = place?.parkingName.orEmpty()
        parkingNameData.value = parkingZoneName + city + place
    }

    private fun getPlace() {
        startRequest(
            // update loaded data
            request = repository.allParkingPlaces.request,
            onSuccess = {
                place = it.firstOrNull {
                    it.idParking == parking?.parkingCode
                }
            },
            errorManager = getErrorManager().replace { }
        )
    }

    private fun getPricePerHour(place: ParkingPlace?) {
        pricePerHour =
            place?.commissionDataList?.firstOrNull { it?.daysOfTheWeekId?.toInt() == DateFormats.getToday() }?.costPerHour?.toDouble().orZero()
        priceData.postValue("$pricePerHour UAH")
    }

    private fun openMainScreen() {
        getProgressData().postValue(false)
        openMainParkingData.callSet()
    }

    fun onViewCreated() {
        // Does nothing when neither item is available; on the deeplink path archivedParking may
        // still be null until the archive loads.
        if (archivedParking == null && parking == null) return
        val data = if (fromDeeplink) archivedParking else parking

        initData.value = data
    }

    private fun pathFrom(default: () -> Unit, deeplink: () -> Unit) {
        // fromDeeplink decides which item onViewCreated republishes and is passed on to
        // ParkingConfirmData.
        if (!parking?.parkingId.isNullOrEmpty()) {
            fromDeeplink = true
            deeplink()
        } else {
            default()
        }
    }

    private fun startTimer(parking: ParkingItem) {
        // The first tick comes one minute after start; each tick re-posts the same item, and the
        // subscription is held in compositeDisposable.
        compositeDisposable.add(
            Observable.interval(1, TimeUnit.MINUTES)
                .subscribe {
                    updateTimerData.postValue(parking)
                }
        )
    }

    fun onBackPressed() {
        try {
            // Returns the item tagged "updatePlace"; if there is no screen to return to, or the
            // call throws, it goes home with the stack cleared.
            getRouter().backWithResultOrElse(
                resultData = NavResult(parking, "updatePlace"),
                orElse = {
                    homeNavigation()
                }
            )
        } catch (e: Exception) {
            homeNavigation()
        }
    }

    private fun homeNavigation() {
        getNavRouter2().navigateDefaults(
            Main.home,
            config = Config(
                clearStack = true
            )
        )
    }

    fun onChangeTime(hours: Int) {
        // The chosen hours count from zero, so hours = 2 at 20.0 per hour posts "60.0 UAH".
        priceData.postValue("${pricePerHour * (hours + 1)} UAH")
    }

    fun onClickContinueParking(inputModel: ParkingItem, card: Card?, hours: Int) {
        // Same formula as onChangeTime, so the confirmation amount matches the shown price.
        val totalPrice = pricePerHour * (hours + 1)
        val model = ParkingConfirmModel(
            carNumber = inputModel.carNumber,
            hoursCount = (hours + 1).toString(),
            parkingId = inputModel.parkingCode,
            cityId = place?.idCity.orEmpty(),
            cardId = card?.id.orEmpty(),
            cardNumber = card?.number.orEmpty(),
            cardName = card?.name.orEmpty(),
            _amount = totalPrice.toString(),
            isPush = inputModel.isMarked,
            // The total is already counted for the chosen hours.
            amountIsCounted = true
        )
        // The cities wait runs on IO; error parsing and navigation switch back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            // cached cities are used when present, otherwise they are requested
            val citiesData = repository.cities
            val cities = try {
                // A null result makes !! throw inside the try, so it is handled like a failed
                // request.
                citiesData.value ?: attachSessionRetryHelper(citiesData.request).await()!!
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { getErrorManager().parseError(e) }
                return@launch
            }
            // An unknown cityId falls back to an empty ParkingCity rather than failing.
            model.city = cities.firstOrNull {
                it.idCity == model.cityId
            } ?: ParkingCity()
            withContext(Dispatchers.Main) {
                getNavRouter2().navigateDefaults(
                    ParkingNav.parking_confirm,
                    data = ParkingConfirmData(model, false, fromDeeplink)
                )
            }
        }
    }

    fun onClickContinueSubs() {
        // Throws if parking or its reference is null.
        getNavRouter2().navigateDefaults(
            ParkingNav.subs, data = ParkingSubsModel(
                paymentRef = parking?.reference!!
            )
        )
    }

    companion object {
        /** The places requests show no error of their own (their replace block is empty). */
        @JvmStatic
        fun ignoreDefaultInitErrors(builder: ErrorManagerBuilder) = Unit

        /**
         * Like the function above, it ignores the builder and returns Unit.
         */
        @JvmStatic
        fun ignoreGetPlaceErrors(builder: ErrorManagerBuilder) = Unit
    }
}

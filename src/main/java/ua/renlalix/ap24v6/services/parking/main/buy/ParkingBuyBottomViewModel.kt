/*
 * Backs the parking buy bottom sheet: when QR service data is passed in it is exposed through
 * qrData, and otherwise the user's cars are loaded into carsData. On a buy click the car field is
 * validated first. If the confirm model has no city name, the city is resolved by its id from the
 * cached list or a fresh request. The view model then navigates to the parking confirm screen, and
 * a flag tells that screen whether the city was already filled in.
 */
package ua.renlalix.ap24v6.services.parking.main.buy

import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dynamic.components.ValidatableComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingNav
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmData
import ua.renlalix.ap24v6.services.parking.buy.ParkingConfirmModel
import ua.renlalix.ap24v6.services.parking.main.model.ParkingCity
import ua.renlalix.ap24v6.services.parking.main.model.ParkingQrServiceData
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner

class ParkingBuyBottomViewModel(
    private val repository: ParkingCallback = ParkingRepository(),
    parkingQrServiceData: ParkingQrServiceData? = null,
) : BaseP24ViewModel(), RestoreSessionLauncherOwner {

    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this, null)

    /**
     * Receives the list returned by getCars; it is filled with postValue, so it can be set from
     * outside the main thread.
     */
    val carsData = SingleLiveData<List<String>>()

    val qrData = MutableLiveData<ParkingQrServiceData>()

    /**
     * The two checks are mutually exclusive: with QR data the cars are never loaded, and without
     * it qrData stays unset and loadCar runs once here.
     */
    init {
        if (parkingQrServiceData != null) {
            qrData.value = parkingQrServiceData
        }
        if (parkingQrServiceData == null) {
            loadCar()
        }
    }

    fun loadCar() {
        startRequest((repository as ParkingRepository).getCars()) {
            carsData.postValue(it)
        }
    }

    /** The place [idParking] among the loaded parking places (none before they load). */
    fun findPlace(idParking: String?): ParkingPlace? =
        repository.allParkingPlaces.value?.firstOrNull { it.idParking == idParking }

    fun onBuyParkingClick(
        validatable: ValidatableComponent<String>,
        parkingConfirm: ParkingConfirmModel,
    ) {
        // Validation shows or clears the field's error, so it runs on the main thread, where the
        // views live; the city lookup runs on IO, and navigation switches back to Main.
        viewModelScope.launch {
            if (!validatable.validate()) {
                return@launch
            }
            // An empty city name means the model carries only cityId. For example, cityId "5"
            // picks the first city whose idCity is "5".
            if (parkingConfirm.city.city.isEmpty()) {
                val city = withContext(Dispatchers.IO) {
                    val citiesResult = (repository as ParkingRepository).getCities()
                    val cachedCities = citiesResult.value
                    // Cached cities are used when present, otherwise they are requested
                    if (cachedCities != null) {
                        cachedCities.firstOrNull { it.idCity == parkingConfirm.cityId }
                    } else {
                        // When no cached list exists, the request is wrapped by
                        // attachSessionRetryHelper and awaited, and the same id match is applied
                        // to its result.
                        attachSessionRetryHelper(citiesResult.request).await()!!
                            .firstOrNull { it.idCity == parkingConfirm.cityId }
                    }
                }
                // When no city matches the id, an empty ParkingCity() is stored rather than null.
                parkingConfirm.city = city ?: ParkingCity()
                withContext(Dispatchers.Main) {
                    // The second ParkingConfirmData argument is false when the city was looked up
                    // here and true in the branch below, where the model already had a city name.
                    getNavRouter2().navigateDefaults(
                        ParkingNav.parking_confirm,
                        ParkingConfirmData(parkingConfirm, false, false),
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    getNavRouter2().navigateDefaults(
                        ParkingNav.parking_confirm,
                        ParkingConfirmData(parkingConfirm, true, false),
                    )
                }
            }
        }
    }
}

package ua.renlalix.ap24v6.services.parking.main.zone

import com.google.android.gms.maps.model.LatLngBounds
import ua.renlalix.ap24v6.services.parking.ParkingCallback
import ua.renlalix.ap24v6.services.parking.ParkingRepository
import ua.renlalix.ap24v6.services.parking.main.model.ParkingPlace
import ua.renlalix.ap24v6.services.parking.main.zone.model.ParkingZoneInitialData
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.SingleLiveData

class ParkingZoneViewModel(
    val repository: ParkingCallback = ParkingRepository(),
    data: ParkingZoneInitialData
) : BaseViewModel() {
    val scrollLatLngData = SingleLiveData<LatLngBounds>()
    val placesData = SingleLiveData<List<ParkingPlace>>()

    val data: ParkingZoneInitialData = data

    fun initMap() {
        // The cast requires the repository to be a ParkingRepository. Only the current value is
        // read, so places that have not loaded yet give an empty list.
        val allPlaces = (repository as ParkingRepository).getAllParkingPlaces().value ?: emptyList()
        // Places of the requested city whose zone number is in the requested zones
        val places = allPlaces.filter { it.idCity == data.cityId && data.zones.contains(it.parkingZoneId?.toIntOrNull() ?: -1) }
        val builder = LatLngBounds.Builder()

        places.forEach {
            builder.include(it.position)
        }

        // LatLngBounds.Builder.build() throws when nothing was included, so the bounds are
        // posted only when at least one place matches. The bounds are posted before the places.
        if (places.isNotEmpty()) scrollLatLngData.postValue(builder.build())
        placesData.postValue(places)
    }
}

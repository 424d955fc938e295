/*
 * Holds the malls screen state as LiveData fed from the MallsData input: malls and location are
 * published only once location permissions are granted, the selected mall is written by the
 * fragment, and clicks become navigation commands or a one-shot home event.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import android.location.Location
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import ua.renlalix.ap24v6.services.shake_to_offer.BaseLocationViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOffer
import ua.renlalix.ap24v6.services.shake_to_offer.malls_map.MallsMapData
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.NavigateCommand
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet

class MallsViewModel(
        private val data: MallsData
):  BaseLocationViewModel(),
        MallsClickListener {

    val mallsData = MutableLiveData<List<Mall>>()
    val locationData = MutableLiveData<LatLng?>()
    val selectedMallData = MutableLiveData<Mall?>()
    val onHomeData = SingleLiveData<Unit>()

    fun onHomeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onHomeData.callSet()
    }

    override fun onMallsMapClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Before permissions are granted both values are unset, so the map screen then receives
        // LatLng(0.0, 0.0) and an empty list.
        val location = locationData.value ?: LatLng(.0, .0)
        val malls = mallsData.value ?: listOf()
        routeData.value = NavigateCommand(
            ShakeToOffer.malls_map,
            MallsMapData(location, malls),
            config = Config()
        )
    }

    /**
     * The device location passed in is not used; the input's own location is published instead.
     */
    override fun onPermissionsGranted(location: Location) {
        mallsData.value = data.malls
        locationData.value = data.location
    }
}

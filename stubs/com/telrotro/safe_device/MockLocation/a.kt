// Stands in for an R8-merged lambda class of the app placed in a plug-in's package (an owner and a kind): Play
// services location callbacks, one per kind.
package com.telrotro.safe_device.MockLocation

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import ua.renlalix.ap24v6.services.parking.main.ParkingMainFragment
import ua.renlalix.core.location.FusedLocationTracker

class a(private val owner: Any, private val kind: Int) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        when (kind) {
            // The parking map follows the user's position.
            1 -> (owner as ParkingMainFragment).updateMyLocation(LatLng(location.latitude, location.longitude))
            // The fused tracker keeps the newest fix as its last location.
            3 -> (owner as FusedLocationTracker).lastLocation = location
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}

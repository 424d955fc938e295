/*
 * Gets location updates from Android's LocationManager. startUpdates asks for low-power updates
 * with a 30-second minimum interval and a 3000-metre minimum distance, and registers a receiver
 * for provider changes; stopUpdates undoes both. Each fix is stored in lastLocation, passed to the
 * optional listener and emitted on locationSubject, and a provider change clears lastLocation.
 * Neither method does anything without permission.
 */
package ua.renlalix.core.location

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Bundle

@SuppressLint("CheckResult")
class LocationHelperImpl(val context: Context, listener: LocationListener?) : LocationHelperBase(listener), android.location.LocationListener {

    private val providersChangedAction = LocationManager.PROVIDERS_CHANGED_ACTION
    private val locationManager: LocationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    private val providersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            lastLocation = null
        }
    }

    @SuppressLint("MissingPermission")
    override fun startUpdates() {
        // Passing a Criteria lets the system choose the provider, with low power use as its only
        // requirement.
        val targetAccuracy = Criteria().apply { powerRequirement = Criteria.POWER_LOW }

        if (hasLocationPermission(context)) {
            // With a null looper, callbacks arrive on the calling thread's looper, so this must
            // run on a thread that has one.
            locationManager.requestLocationUpdates(
                TIME_BETWEEN_LOCATION_UPDATES,
                MINIMAL_CHANGE_DISTANCE,
                targetAccuracy,
                this,
                null
            )

            val filter = IntentFilter(providersChangedAction)
            context.registerReceiver(providersChangedReceiver, filter)
        }
    }

    override fun stopUpdates() {
        if (hasLocationPermission(context)) {
            locationManager.removeUpdates(this)
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered, for example when stop comes without a start, and that case is ignored.
            try {
                context.unregisterReceiver(providersChangedReceiver)
            } catch (e: IllegalArgumentException) {
                //nothing
            }
        }
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location

        listener?.updateLocation(location)
        locationSubject.onNext(location)
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }
}

package ua.renlalix.core.location

import android.content.Context
import android.location.Location
import ua.renlalix.core.utils.location.LocationProvider

/**
 * The app's location: [init] picks the tracker, [startTracking] and [stopTracking] run it, and
 * [lastLocation] is its latest fix, else the device's last known location.
 */
object LocationHelper : LocationHelperInterface {

    private var tracker: LocationHelperBase? = null

    /** The latest known location; a location with no fix (0, 0) before any is known. */
    val lastLocation: Location
        get() = tracker?.lastLocation ?: LocationProvider.getLocation() ?: Location("")

    fun init(context: Context, listener: LocationListener?) {
        tracker?.stopUpdates()
        tracker = LocationHelperImpl(context.applicationContext, listener)
    }

    fun startTracking() {
        tracker?.startUpdates()
    }

    fun stopTracking() {
        tracker?.stopUpdates()
    }

    override fun initialize(context: Context, listener: LocationListener?) = init(context, listener)

    override fun start() = startTracking()

    override fun stop() = stopTracking()

    override fun getLastLatLng(): LatLng2 = lastLocation.let { LatLng2(it.latitude, it.longitude) }
}

package ua.renlalix.core.location

import android.content.Context

/**
 * Contract for a location source that can be started and stopped and reports its last coordinates.
 */
interface LocationHelperInterface {
    fun initialize(context: Context, listener: LocationListener? = null)
    fun start()
    fun stop()
    fun getLastLatLng(): LatLng2?
}

package ua.renlalix.core.utils.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import ua.renlalix.core.base.CoreApplication

/** The device's most recent known location, from whichever provider has the newest fix. */
object LocationProvider {
    @JvmStatic
    fun getLocation(): Location? {
        val manager = CoreApplication.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return null
        return manager.getProviders(true).mapNotNull {
            try {
                manager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }
    }
}

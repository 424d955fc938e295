/*
 * Callback that LocationHelperImpl calls with every location fix it receives.
 */
package ua.renlalix.core.location

import android.location.Location

interface LocationListener {
    fun updateLocation(location: Location)
}

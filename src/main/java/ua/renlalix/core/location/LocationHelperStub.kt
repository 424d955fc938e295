/*
 * No-op LocationHelperInterface that ignores every call and always returns the same LatLng2 built
 * from 0.0 and 0.0.
 */
package ua.renlalix.core.location

import android.content.Context

object LocationHelperStub: LocationHelperInterface {

    private val lastLatLng: LatLng2 = LatLng2(0.0, 0.0)

    override fun initialize(context: Context, listener: LocationListener?) {
    }

    override fun getLastLatLng(): LatLng2 {
        return lastLatLng
    }

    override fun start() {
    }

    override fun stop() {
    }

}

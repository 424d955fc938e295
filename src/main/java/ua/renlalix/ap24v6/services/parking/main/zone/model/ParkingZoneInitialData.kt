/*
 * Serializable zone-map input of a city id and zone numbers, empty only when both are missing.
 */
package ua.renlalix.ap24v6.services.parking.main.zone.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParkingZoneInitialData(
    @SerializedName("cityId")
    val cityId: String?,
    @SerializedName("zones")
    val zones: List<Int>
): Serializable {
    fun isEmpty() = cityId.isNullOrEmpty() && zones.isNullOrEmpty()
}

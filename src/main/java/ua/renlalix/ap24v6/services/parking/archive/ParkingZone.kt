/*
 * Serializable Gson model of one parking zone, whose name is joined into the subscription type
 * row.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParkingZone(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("parkingZoneName")
    val parkingZoneName: String = ""
) : Serializable

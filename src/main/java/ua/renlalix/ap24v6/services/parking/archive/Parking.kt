/*
 * Holds one paid parking session read by Gson: the parked hours and an address id, on top of the
 * shared ParkingItem fields.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Parking(

    @SerializedName("hoursOfParking")
    var hoursOfParking: Int,

    @SerializedName("idAddress")
    var idAddress: String

) : ParkingItem(), Serializable

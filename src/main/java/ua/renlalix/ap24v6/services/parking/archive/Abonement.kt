/*
 * Holds one parking abonement read from JSON by Gson, with each field under the key named in its
 * annotation. The inherited ParkingItem fields add car, timing and payment data.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Abonement(
    @SerializedName("idAbonement")
    var idAbonement: Int,

    @SerializedName("idAbonementType")
    var idAbonementType: Int,

    @SerializedName("typeName")
    var typeName: String,

    @SerializedName("city")
    var city: String,

    @SerializedName("idCity")
    var idCity: String,

    @SerializedName("parkingZone")
    var parkingZone: ArrayList<ParkingZone>?,

    @SerializedName("withZones")
    var withZones: Boolean?

    ) : ParkingItem(), Serializable

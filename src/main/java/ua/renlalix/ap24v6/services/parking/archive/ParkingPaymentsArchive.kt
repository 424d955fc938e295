/*
 * Serializable Gson model of the archive response, holding separate nullable lists of
 * subscriptions and hourly parkings.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParkingPaymentsArchive(
    @SerializedName("abonements")
    val abonements: ArrayList<Abonement>? = null,
    @SerializedName("parkings")
    val parkings: ArrayList<Parking>? = null
) : Serializable

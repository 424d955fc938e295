/*
 * Serializable Gson model holding the QR parking code string, null when absent.
 */
package ua.renlalix.ap24v6.services.parking.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParkingCode(
    @SerializedName("qrParkingCode")
    val qrParkingCode: String? = null
) : Serializable

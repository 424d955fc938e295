/*
 * Holds one vehicle's identity and registration details as editable strings; regNumber and year
 * use the JSON keys registrationNumber and vehicleYear.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson then leaves
 * keys missing from the JSON at "" rather than null.
 */
data class Car(
    @SerializedName("itemId")
    val itemId: String? = "",
    @SerializedName("brand")
    var brand: String? = "",
    @SerializedName("model")
    var model: String? = "",
    @SerializedName("nameBrand")
    var nameBrand: String? = "",
    @SerializedName("nameModel")
    var nameModel: String? = "",
    @SerializedName("vinNumber")
    var vinNumber: String? = "",
    @SerializedName("registrationNumber")
    var regNumber: String? = "",
    @SerializedName("vehicleYear")
    var year: String? = "",
    @SerializedName("techCertificateSeries")
    var techCertificateSeries: String? = "",
    @SerializedName("techCertificateNumber")
    var techCertificateNumber: String? = ""
) : Serializable {

    // Kept out of equals, hashCode and toString
    @SerializedName("photos")
    var photos: ArrayList<PhotoFiles>? = arrayListOf()
}

/*
 * Wraps the list of address locations, which is empty by default.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalInfoAddressResponse(
    @SerializedName("locations")
    val locations: List<AdditionalInfoAddressData> = emptyList()
) : Serializable

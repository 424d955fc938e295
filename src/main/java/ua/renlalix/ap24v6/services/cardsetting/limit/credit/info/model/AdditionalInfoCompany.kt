/*
 * Carries three optional company fields that Gson maps to the JSON keys okpo, name and address.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalInfoCompany(
    @SerializedName("okpo")
    val okpo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?
) : Serializable

/*
 * Parsed reply with result, ref, cars, additional document names and optional brands; the list
 * fields default to empty when built in Kotlin.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdditionalInfoResponse(
    @SerializedName("result")
    val result: String = "",
    @SerializedName("cars")
    val cars: ArrayList<Car> = arrayListOf(),
    @SerializedName("ref")
    val ref: String = "",
    @SerializedName("additionalDocuments")
    val additionalDocuments: ArrayList<String> = arrayListOf(),
    @SerializedName("brands")
    val brands: BrandsResponse? = null
) : Serializable

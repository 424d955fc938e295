/*
 * Gson-mapped reply pairing a serviceId string with its BuySubscriptionPayload.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.google.gson.annotations.SerializedName

data class BuySubscriptionResponse(
    @SerializedName("serviceId") val serviceId: String,
    @SerializedName("payload") val payload: BuySubscriptionPayload
)

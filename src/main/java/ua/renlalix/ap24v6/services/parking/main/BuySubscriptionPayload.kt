/*
 * Gson-mapped purchase reply payload; message and status are non-null Kotlin types, and title may
 * be null.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.google.gson.annotations.SerializedName

data class BuySubscriptionPayload(
    @SerializedName("message") var message: String,
    @SerializedName("status") var status: String,
    @SerializedName("title") var title: String?
)

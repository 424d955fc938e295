/*
 * Gson-mapped result of a payment call: a nullable list of payments whose fields are all nullable
 * strings, amount included, so callers must null-check every field and parse numbers themselves.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName

data class PaymentResultOutputData(
    @SerializedName("payments")
    val payments: List<Payment>?
) {
    data class Payment(
        @SerializedName("ref")
        val ref: String?,
        @SerializedName("aCard")
        val aCard: String?,
        @SerializedName("amount")
        val amount: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("bCard")
        val bCard: String?,
        @SerializedName("bName")
        val bName: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("payType")
        val payType: String?
    )
}

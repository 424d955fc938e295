/*
 * Gson-mapped input for confirming a basket: a nullable list of payment ids plus a nullable
 * success bean.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import com.google.gson.annotations.SerializedName

data class BasketConfirmInputData(
    @SerializedName("payments")
    val payments: List<Payment>?,
    @SerializedName("success")
    val success: SuccessBean?
) {
    data class Payment(
        @SerializedName("id")
        val id: String?
    )
}

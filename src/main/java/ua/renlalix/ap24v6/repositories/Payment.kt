package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName

/**
 * Gson writes private fields by reflection. Action defaults to "pay", and the card fields may be
 * null.
 */
data class Payment(
    @SerializedName("action") private val action: String = "pay",
    @SerializedName("cardId") private val cardId: String?,
    @SerializedName("cardA") private val cardA: String?,
    @SerializedName("cardExpA") private val cardExpA: String?,
    @SerializedName("amount") private val amount: String,
    @SerializedName("email") private val email: String,
    @SerializedName("requestId") private val requestId: String
)

package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName

/**
 * The JSON body of a train ticket payment ("traintickets/v2", action "pay"). A stored card goes by
 * cardId alone; a card being saved goes by its number (cardA) and expiry (cardExpA) with no id.
 * Gson writes the private fields by reflection.
 */
data class PaymentRequest(
    @SerializedName("cardId") private val cardId: String?,
    @SerializedName("cardA") private val cardNumber: String?,
    @SerializedName("cardExpA") private val cardExp: String?,
    @SerializedName("amount") private val amount: String,
    @SerializedName("email") private val email: String,
    @SerializedName("requestId") private val requestId: String,
    @SerializedName("action") private val action: String = "pay"
)

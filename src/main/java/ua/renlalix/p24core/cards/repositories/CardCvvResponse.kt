/*
 * Gson model for a CVV reply, holding nullable type and ref strings.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName

data class CardCvvResponse(
    @SerializedName("type")val type: String?,
    @SerializedName("ref")val ref: String?
)

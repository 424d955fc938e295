package ua.renlalix.ap24v6.services.shake_to_offer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of init: the key under which the offer list is then requested.
 */
data class ShakeToOfferInitResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("key") val key: String? = null
) : Serializable

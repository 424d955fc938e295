/*
 * Gson target for an approve reply that carries a single ref string.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName

data class EdsApproveResponse(
    @SerializedName("ref")
    val ref: String
)

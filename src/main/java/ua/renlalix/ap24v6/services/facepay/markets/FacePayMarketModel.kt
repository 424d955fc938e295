/*
 * Gson-mapped market entry; of its three fields, only title is declared nullable.
 */
package ua.renlalix.ap24v6.services.facepay.markets

import com.google.gson.annotations.SerializedName

data class FacePayMarketModel(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String,
    @SerializedName("address") val address: String,
)

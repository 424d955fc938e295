/*
 * Wraps a JWT string that Gson maps from the JSON key JWT.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import com.google.gson.annotations.SerializedName

class TrainTicketsArchiveGpayWalletBean(
    @SerializedName("JWT")
    val jwt: String,
)

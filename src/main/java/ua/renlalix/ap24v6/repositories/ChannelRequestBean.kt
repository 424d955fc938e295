/*
 * Request body with Gson names; reqId, unless passed, is the construction time in epoch
 * milliseconds as text.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName

class ChannelRequestBean(
    @SerializedName("action")
    val action: String,
    @SerializedName("data")
    val data: Any,
    @SerializedName("reqId")
    val reqId: String = System.currentTimeMillis().toString()
)

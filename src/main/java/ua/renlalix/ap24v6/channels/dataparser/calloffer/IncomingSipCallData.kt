package ua.renlalix.ap24v6.channels.dataparser.calloffer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so it can be carried as an Intent extra. Both flags default to false.
 */
data class IncomingSipCallData(
    @SerializedName("router") val router: IncomingSipRouter?,
    @SerializedName("callUUID") val callId: String?,
    @SerializedName("companyId") val companyId: String?,
    @SerializedName("channelId") val channelId: String?,
    @SerializedName("isDeviceLocked") val isDeviceLocked: Boolean = false,
    @SerializedName("isAppClosed") val isAppClosed: Boolean = false,
) : Serializable {

    /**
     * The ids keep their places; missing ids become empty strings, phone and token stay nullable.
     */
    fun toCallOfferDataBean(): CallOfferDataBean = CallOfferDataBean(
        companyId ?: "",
        channelId ?: "",
        callId ?: "",
        router?.payload?.phone,
        router?.payload?.tokenB
    )
}

/** The "router" part of an incoming SIP call: who calls, in its payload. */
data class IncomingSipRouter(
    @SerializedName("payload") val payload: IncomingSipCallPayload?,
) : Serializable

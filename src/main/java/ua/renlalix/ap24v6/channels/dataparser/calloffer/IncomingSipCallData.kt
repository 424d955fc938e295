package ua.renlalix.ap24v6.channels.dataparser.calloffer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so it can be carried as an Intent extra. Both flags default to false.
 */
data class IncomingSipCallData(
    @SerializedName("router") val router: SipCallRouter?,
    @SerializedName("callUUID") val callUUID: String?,
    @SerializedName("companyId") val companyId: String?,
    @SerializedName("channelId") val channelId: String?,
    @SerializedName("isDeviceLocked") val isDeviceLocked: Boolean = false,
    @SerializedName("isAppClosed") val isAppClosed: Boolean = false,
) : Serializable {

    /**
     * Fields shift names: companyId becomes channelId, channelId becomes topicId, callUUID becomes
     * requestId. Missing ids become empty strings; phone and token stay nullable.
     */
    fun toCallOfferDataBean(): CallOfferDataBean = CallOfferDataBean(
        channelId = companyId ?: "",
        topicId = channelId ?: "",
        requestId = callUUID ?: "",
        sipCallerPhone = router?.payload?.phone,
        sipCallerTokenB = router?.payload?.tokenB
    )
}

/*
 * Carries the caller's phone and tokenB inside a SIP call's router payload.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IncomingSipCallPayload(
    @SerializedName("tokenB") val tokenB: String?,
    @SerializedName("phone") val phone: String?,
) : Serializable

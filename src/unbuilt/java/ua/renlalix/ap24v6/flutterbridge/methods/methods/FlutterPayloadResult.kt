/*
 * Gson model pairing a page id with a payload; both fields default to null.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.gson.annotations.SerializedName

data class FlutterPayloadResult(

	@field:SerializedName("pageId") val pageId: String? = null,

	@field:SerializedName("payload") val payload: Payload? = null
)

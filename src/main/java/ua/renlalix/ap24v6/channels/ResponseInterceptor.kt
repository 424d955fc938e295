/*
 * Post-processes a PrivatResponse: a 200 response whose JSON has a "data" key is narrowed to that
 * node, and any other status is turned into a thrown NetworkResponseErrorException.
 */
package ua.renlalix.ap24v6.channels

import com.google.android.gms.internal.mlkit_vision_common.W3

import dynamic.components.R

import org.json.JSONObject

import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.network.helpers.OutInterceptor
import ua.renlalix.core.network.helpers.PrivatResponse

class ResponseInterceptor : OutInterceptor {

    override fun applyResponse(response: PrivatResponse) {
        // The body is parsed before the status check, so a body that is not a JSON object throws
        // JSONException for any code.
        val jsonObject = JSONObject(response.body)
        if (response.code == 200) {
            if (jsonObject.has("data")) {
                val dataNode = jsonObject.opt("data") ?: throw ResponseParseException("data is empty")
                // For example, {"data":{"id":1}} leaves the body as {"id":1}; a 200 body without
                // "data" passes through unchanged.
                response.body = dataNode.toString()
            }
        } else {
            // An absent or empty "message" falls back to the localized "operation failed" string.
            val message = jsonObject.optString("message")
                .ifEmpty { W3.a().getString(R.string.operation_failed_please_try_again_later) }
            val errorBody = NetworkResponseErrorException(
                response.code,
                jsonObject.optString("errorCode"),
                message,
                response.body
            )
            throw errorBody
        }
    }
}

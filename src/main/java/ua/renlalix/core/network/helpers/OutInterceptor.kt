/*
 * Contract for hooks that inspect a PrivatResponse and may throw JSON, response-error or parse
 * exceptions.
 */
package ua.renlalix.core.network.helpers

import org.json.JSONException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.ResponseParseException

interface OutInterceptor {
    @Throws(JSONException::class, NetworkResponseErrorException::class, ResponseParseException::class)
    fun applyResponse(response: PrivatResponse)
}

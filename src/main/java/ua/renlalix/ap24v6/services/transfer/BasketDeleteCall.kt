/*
 * Sends one basket-deletion request through the shared network API and suspends until the parsed
 * reply arrives. The parsed map is never used, so only success or failure matters. Any Exception
 * thrown inside the try block is logged and not rethrown, including the one thrown when j0.a is
 * null.
 */
package ua.renlalix.ap24v6.services.transfer

import kotlinx.coroutines.rx2.await
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.helpers.ParamsHolder

// Removes the given item from the basket; failures are only logged.
suspend fun deleteBasket(basketId: String) {
    try {
        val api = j0.a ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The request body holds a one-element list with just basketId.
        val request = BasketDelRequest(mutableListOf(basketId))
        val body = JSONObject(api.parser.convertToJsonText(request))
        val type = StringMapTypeToken2().type
        val single = api.networkConfiguration
            .createPostRequest(ParamsHolder("basket/del", null, null, body), null)
            // Parses the raw response into the expected type
            .map { response -> api.parser.convertFromJsonText<Map<String, String>>(response.toString(), type) }
        // await subscribes to the Single and suspends until it emits or fails. A failure surfaces
        // here as an exception.
        single.await()
    } catch (ex: Exception) {
        LoggerFactory.getInstance().e(ex)
    }
}

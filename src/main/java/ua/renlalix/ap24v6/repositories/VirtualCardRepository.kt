/*
 * Builds "openvirtualcard" requests for two actions, "check" and "print", each as a JSON body
 * passed to n0.i, and parses each result into its response type. Both methods throw at call time,
 * before any Single exists, when j0.a is null.
 */
package ua.renlalix.ap24v6.repositories

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.services.virtualcard.models.VirtualCardCheckResponse
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.virtualcard.models.PrintVirtualCardResponse
import ua.renlalix.core.network.helpers.ParamsHolder

class VirtualCardRepository {

    /**
     * The body holds only the action "check" and a numeric scheme 1, unlike the string "1" used
     * for userpreferences/get.
     */
    fun openVirtualCard(): Single<VirtualCardCheckResponse> {
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The parser serializes the map to text, which is then reparsed into the JSONObject that
        // ParamsHolder takes.
        val body = JSONObject(
            netApi.parser.convertToJsonText(mapOf("action" to "check", "scheme" to 1))
        )
        val type = VirtualCardCheckTypeToken().type
        return n0.i(netApi, ParamsHolder("openvirtualcard", null, null, body), null, type)
            .map { netApi.parser.convertFromJsonText<VirtualCardCheckResponse>(it, type) }
    }

    /**
     * The contract of the card about to be opened, for the given payment system (type), product
     * and currency: the "print" action of the same virtual card request.
     */
    fun requestPrint(type: String, product: String, currency: String): Single<PrintVirtualCardResponse> {
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(
            netApi.parser.convertToJsonText(
                mapOf("action" to "print", "scheme" to 1, "type" to type, "product" to product, "currency" to currency)
            )
        )
        // An anonymous TypeToken subclass captures the generic type here in place of a named token
        // class.
        val responseType = object : com.google.gson.reflect.TypeToken<PrintVirtualCardResponse>() {}.type
        return n0.i(netApi, ParamsHolder("openvirtualcard", null, null, body), null, responseType)
            .map { netApi.parser.convertFromJsonText<PrintVirtualCardResponse>(it, responseType) }
    }
}

// Stands in for helpers of an obfuscated library class: the requests of the shake-to-offer feature (the default
// ShakeToOfferApi of its view models).
package com.google.android.gms.internal.mlkit_vision_common

import com.google.android.gms.internal.mlkit_common.n0
import io.reactivex.Single
import java.lang.reflect.Type
import org.json.JSONObject
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.shake_to_offer.Mall
import ua.renlalix.ap24v6.services.shake_to_offer.MallListTypeToken
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromos
import ua.renlalix.ap24v6.services.shake_to_offer.MallPromosTypeToken
import ua.renlalix.ap24v6.services.shake_to_offer.PromoCopyTypeToken
import ua.renlalix.ap24v6.services.shake_to_offer.PromoTypeToken
import ua.renlalix.ap24v6.services.shake_to_offer.ShakeToOfferInitResponseTypeToken
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponseTypeToken
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * Every call is a POST of {"action": <call name>, ...} to PATH on the shared NetworkApi. The replies
 * of init, select and favorites are parsed into ShakeToOfferInitResponse and Promo and typed as Any
 * here.
 */
object F4 {

    /** The feature's endpoint; the code holds no name for it, so it is derived from the feature. */
    private const val PATH = "shake_to_offer"

    /** Marks (favorite = true) or unmarks promo promoId of the offer list key as a favourite; the reply is the Promo. */
    @JvmStatic
    fun a(key: String?, promoId: String?, favorite: Boolean): Single<Any> =
        request("favorites", mapOf("key" to key, "promo_id" to promoId, "favorite" to favorite), PromoTypeToken().type, 8)

    /** Starts a search for offers near lat, lon; the reply (ShakeToOfferInitResponse) holds the key of the list. */
    @JvmStatic
    fun b(lat: String?, lon: String?): Single<Any> =
        request("init", mapOf("lat" to lat, "lon" to lon), ShakeToOfferInitResponseTypeToken().type, 9)

    /** The offer list of key; its result_code is "processing" while the server is still preparing it. */
    @JvmStatic
    fun c(key: String?): Single<SnakeToOfferListResponse> =
        request("list", mapOf("key" to key), SnakeToOfferListResponseTypeToken().type, 10)

    /** The promos of mall mallId. */
    @JvmStatic
    fun d(mallId: String?): Single<MallPromos> =
        request("mallPromos", mapOf("mall_id" to mallId), MallPromosTypeToken().type, 11)

    /** The malls near lat, lon. */
    @JvmStatic
    fun e(lat: String?, lon: String?): Single<List<Mall>> =
        request("malls", mapOf("lat" to lat, "lon" to lon), MallListTypeToken().type, 12)

    /** Selects promo promoId of the offer list key; the reply is the Promo. */
    @JvmStatic
    fun f(key: String?, promoId: String?): Single<Any> =
        request("select", mapOf("key" to key, "promo_id" to promoId), PromoCopyTypeToken().type, 13)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> request(action: String, params: Map<String, Any?>, type: Type, parseIndex: Int): Single<T> {
        val api: NetworkApi = NetworkConfig.networkApi
        val body = JSONObject(api.parser.convertToJsonText(mapOf("action" to action) + params))
        val parser = TypedParseFunction(api, type, parseIndex)
        return n0.i(api, ParamsHolder(PATH, null, null, body), null, type).map { parser(it) as T }
    }
}

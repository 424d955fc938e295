/*
 * Builds the three requests of the P2M flag service. Each turns an action map into a JSON body,
 * wraps it in a ParamsHolder named "p2mUsers", and maps the reply through a TypedParseFunction
 * bound to a type token. Reading and writing the flag add a second mapping step and return
 * Single<Boolean>. The phone check returns the parsed PhoneStatusResponse directly. Every call
 * throws IllegalStateException before building anything if the network API has not been
 * initialised.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatusResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMapper
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.tickets_to_web.ActionDispatcher
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * Sends the getP2MFlag action with no other fields. The ObjectMapTypeTokenTwo type is passed both
 * to the request call and to the parse step, so the two must agree.
 */
fun getP2mFlag(): Single<Boolean> {
    val netApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    val payload = mapOf<String, Any?>("action" to "getP2MFlag")
    val bodyParam = JSONObject(netApi.parser.convertToJsonText(payload))
    val type = ObjectMapTypeTokenTwo().type
    return n0.i(netApi, ParamsHolder("p2mUsers", null, null, bodyParam), null, type)
        .map(CreditLimitMapper(4, TypedParseFunction(netApi, type, 24)))
        .map(CallbackDispatcher(ActionDispatcher(28), 23)) as Single<Boolean>
}

/**
 * Writes the flag with the setP2MFlag action. cardId may be null and goes into the map unchanged.
 * Unlike the read, this request is built through networkConfiguration.createPostRequest rather
 * than the shared request helper.
 */
fun setP2mFlag(cardId: String?, transferEnable: Boolean): Single<Boolean> {
    val netApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    val payload = mapOf<String, Any?>(
        "action" to "setP2MFlag",
        "transferEnable" to transferEnable,
        "cardId" to cardId
    )
    val bodyParam = JSONObject(netApi.parser.convertToJsonText(payload))
    val type = ObjectMapTypeTokenThree().type
    return netApi.networkConfiguration.createPostRequest(
        ParamsHolder("p2mUsers", null, null, bodyParam),
        ActionDispatcher(25)
    )
        .map(CreditLimitMapper(4, TypedParseFunction(netApi, type, 25)))
        .map(CallbackDispatcher(ActionDispatcher(26), 21)) as Single<Boolean>
}
/**
 * Extension on a nullable list whose receiver becomes the "phones" entry, so calling it on null
 * puts a null value under that key. It has a single mapping step, so the caller receives the
 * parsed PhoneStatusResponse itself.
 */
fun List<String>?.checkP2mUsers(): Single<PhoneStatusResponse> {
    val netApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
    val payload = mapOf<String, Any?>(
        "action" to "checkP2MUsers",
        "phones" to this,
        "scheme"  to 1,
    )
    val bodyParam = JSONObject(netApi.parser.convertToJsonText(payload))
    val type = PhoneStatusResponseTypeToken().type
    return n0.i(netApi, ParamsHolder("p2mUsers", null, null, bodyParam), null, type)
        .map(CreditLimitMapper(4, TypedParseFunction(netApi, type, 26))) as Single<PhoneStatusResponse>
}

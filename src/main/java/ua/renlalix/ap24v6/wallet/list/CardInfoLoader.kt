/*
 * Turns an Rx-based response chain into a suspend call. load serializes the card id into a JSON
 * body and passes it, with the "card/info" path and a string-map type, to n0.i. It then maps the
 * result through ResponseParser in mode 0 and a CallbackDispatcher, and awaits the outcome.
 */
package ua.renlalix.ap24v6.wallet.list

import com.google.android.gms.internal.mlkit_common.n0
import kotlinx.coroutines.rx2.await
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import org.json.JSONObject
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.services.transfer.SearchAndMapHandler
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.core.network.helpers.ParamsHolder

/** Requests "card/info" for [cardId] and maps the parsed response. */
class CardInfoLoader(
    private val view: WalletCardItemView,
    private val cardId: String) {

    suspend fun load(): Any? {
        // Throws IllegalStateException when j0.a is null, so load must not be called before that
        // value is set.
        val api = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf("cardId" to cardId)
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type = StringMapTypeToken().type
        val response = n0.i(api, ParamsHolder("card/info", null, null, body), null, type)
        val parsed = response.map(SearchAndMapHandler(ResponseParser(api, type, 0), 2))
        val mapped = parsed.map(CallbackDispatcher(SettingsLambdaDispatcher(15), 28))
        // await suspends until the single emits. An error from any earlier stage is rethrown here
        // to the caller.
        return (mapped as io.reactivex.SingleSource<Any>).await()
    }
}

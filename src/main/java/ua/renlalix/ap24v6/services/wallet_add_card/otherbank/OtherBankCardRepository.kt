package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import java.lang.reflect.Type
import org.json.JSONObject
import ua.renlalix.ap24v6.services.parking.TypedParseFunction
import ua.renlalix.ap24v6.services.templates.TemplatesStorage
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.services.transfer.settings.SettingsLambdaDispatcher
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * Adds another bank's card to the wallet.
 */
class OtherBankCardRepository {

    /**
     * Sends the card (digits only for number and expiry) to "addcard"; the reply is the id that
     * starts the confirmation. Throws if the network layer was not initialised.
     */
    fun addCard(cardNumber: String, cvv: String, cardName: String, expDate: String): Single<String> {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = mapOf(
            "action" to "addCard",
            "card" to cardNumber,
            "cvv" to cvv,
            "cardName" to cardName,
            "expd" to expDate,
        )
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        val type: Type = StringTypeToken().type
        return n0.i(netApi, ParamsHolder("addcard", null, null, body), null, type)
            .map(TemplatesStorage(TypedParseFunction(netApi, type, 28)))
            .map { CallbackDispatcher(SettingsLambdaDispatcher(6), 26).apply(it) as String }
    }
}

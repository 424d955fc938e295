package ua.renlalix.ap24v6.services.cardsetting

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.services.cardsetting.countryblock.model.NoBlockCountryRequest
import ua.renlalix.ap24v6.services.cardsetting.model.LimitPeriod
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * The requests that change a card's settings. Each posts to "card/settings" the card id and the
 * action, named as the card's settings name them (hasLockAction gives "lock", ...), like the
 * "init" request that loads those settings. The answer carries the ref of the confirmation the
 * change still needs ("ref"); an empty ref means the change is done.
 */
object CardSettingsRequests {
    private const val PATH = "card/settings"

    private fun netApi(): NetworkApi = j0.a
        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")

    private fun post(path: String, body: Any): Single<String> {
        val api = netApi()
        val json = JSONObject(api.parser.convertToJsonText(body))
        return n0.i(api, ParamsHolder(path, null, null, json), null, String::class.java)
            .map { JSONObject(it).optString("ref") }
    }

    private fun action(cardId: String, action: String, params: Map<String, Any?> = emptyMap()): Single<String> =
        post(PATH, mapOf("cardId" to cardId, "action" to action) + params)

    /** The action a card-setting screen of [type] asks for. */
    @JvmStatic
    fun changeSetting(cardId: String, type: CardSettingType): Single<String> = action(cardId, type.action)

    @JvmStatic
    fun renameCard(cardId: String, name: String): Single<String> =
        action(cardId, CardSettingType.RENAME.action, mapOf("name" to name))

    /** The countries a card is not blocked in ("demandNoLock"), sent with their own "add" action. */
    @JvmStatic
    fun saveNoBlockCountry(model: NoBlockCountryRequest): Single<String> = post("$PATH/demandNoLock", model)

    object LimitRequestFactory {

        @JvmStatic
        fun createCashLimitRequest(cardId: String, sum: String, period: LimitPeriod): Single<String> =
            action(cardId, "cashLimit", mapOf("sum" to sum, "periodType" to period.value))

        @JvmStatic
        fun createInternetLimitRequest(cardId: String, sum: Int, period: LimitPeriod, dcc: Boolean, currency: String?): Single<String> =
            action(
                cardId, "inetPaymentLimit",
                mapOf("sum" to sum.toString(), "periodType" to period.value, "panLimitCcy" to currency, "dcc" to dcc)
            )

        /** Only the dcc switch, the limit left as it is. */
        @JvmStatic
        fun createInternetLimitRequest(cardId: String, dcc: Boolean): Single<String> =
            action(cardId, "inetPaymentLimit", mapOf("dcc" to dcc))
    }
}

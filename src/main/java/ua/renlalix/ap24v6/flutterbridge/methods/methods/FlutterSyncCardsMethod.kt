/*
 * Bridge method that receives card state pushed from Flutter and republishes it to native
 * subscribers. For cards_state_updated, the cards_state map goes through V.a, is parsed by Gson
 * into a CardsResponse and is emitted on the shared cards subject. Failures while parsing or
 * emitting are logged and swallowed.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.p24core.cards.repositories.CardsResponse

class FlutterSyncCardsMethod : BaseUiFlutterMethod() {
    override fun execute(operationId: String, payload: Any?, result: FlutterMethodResult, activityDelegate: P24ActivityDelegate) {
        // A null or non-map payload becomes an empty map, so no action matches and nothing
        // happens.
        val callXcModel = payload as? Map<*, *> ?: mapOf<String, Any?>()

        val action = callXcModel["action"]
        when {
            action == "cards_state_updated" -> {
                val cardsData = callXcModel["cards_state"] as Map<*, *>?
                kotlin.runCatching {
                    val cardsResponse = com.google.gson.Gson().fromJson(V.a(cardsData), CardsResponse::class.java) as CardsResponse
                    FlutterCardsBridge.cardsStateSubject.onNext(cardsResponse)
                }.onFailure {
                    com.orhanobut.logger.b.a.w(it, " FlutterSyncCardsMethod ")
                }
            }

            action == "local_card_update" -> {}
        }
    }
}

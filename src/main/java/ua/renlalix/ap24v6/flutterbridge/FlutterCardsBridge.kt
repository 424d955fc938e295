/*
 * Sends card actions to the Flutter side as background events. Each override builds a map with an
 * "action" key, either "setOrder" with the cards or "update". It passes the map through V.a and
 * gives the resulting string to runBackgroundEvent. That method starts a cardsAction event on
 * P24FlutterEngine and routes its result or error to a pair of callbacks. As an object, it is one
 * instance shared by all callers.
 */
package ua.renlalix.ap24v6.flutterbridge

import com.google.android.gms.internal.mlkit_vision_text_common.V
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsSubjectHolder

object FlutterCardsBridge : CardsSubjectHolder() {
    override fun setNewOrder(cards: List<CardModel>) {
        runBackgroundEvent(
            V.a(mapOf(
                Pair("action", "setOrder"), Pair("data", cards)
            )),
            ::logSetOrderSuccess,
            ::logSetOrderError
        )
    }

    fun logSetOrderSuccess(it: Any?) {
        LoggerFactory.getInstance().i("cards send to flutter")
    }

    fun logSetOrderError(error: Throwable) {
        LoggerFactory.getInstance().e(error)
    }

    /**
     * onTerminated runs after either outcome, so the caller learns that the update ended whether
     * or not it succeeded. Only failures are logged.
     */
    override fun updateCards(onTerminated: () -> Unit) {
        runBackgroundEvent(V.a(mapOf(Pair("action", "update"))),
            { onUpdateCardsSuccess(onTerminated, it) },
            { onUpdateCardsFailed(onTerminated, it) }
        )
    }

    private fun onUpdateCardsSuccess(onUpdateSuccess: () -> Unit, any: Any?) {
        onUpdateSuccess.invoke()
    }

    /**
     * Despite its name, this callback is the same onTerminated that runs on success.
     */
    private fun onUpdateCardsFailed(onUpdateSuccess: () -> Unit, it: Throwable) {
        onUpdateSuccess.invoke()
        LoggerFactory.getInstance().e(it)
    }

    private fun runBackgroundEvent(json: String, onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit) {
        val subject = P24FlutterEngine.executeBackgroundEvent(BackgroundWorkEvent.cardsAction, json)
        // Results and errors of the background event are passed on to the callbacks
        subject.subscribe(
            { result: Any? -> notifyBackgroundEvent(onSuccess, result) },
            { error: Throwable -> onBackgroundEventError(onError, error) }
        )
    }

    private fun onBackgroundEventError(onError: (Throwable) -> Unit, error: Throwable) {
        onError.invoke(error)
    }

    private fun notifyBackgroundEvent(onSuccess: (Any?) -> Unit, result: Any?) {
        onSuccess.invoke(result)
    }
}

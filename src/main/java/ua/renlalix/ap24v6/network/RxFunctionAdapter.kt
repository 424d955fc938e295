/*
 * Wraps NetworkLambdas and IntentForwarder instances as an RxJava Function, Predicate or
 * SingleOnSubscribe, with kind choosing how apply casts the result.
 */
package ua.renlalix.ap24v6.network

import android.content.Intent
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback
import ua.renlalix.confirm.shared.ConfirmCallbackEvent
import ua.renlalix.core.utils.SingleLiveData

class RxFunctionAdapter(val source: Any, val kind: Int) : Function<Any, Any?>, SingleOnSubscribe<Any>, Predicate<Any> {
    override fun apply(o: Any): Any? = when (kind) {
        // Kind 2 returns the raw result; kinds 3 and 4 check its type by cast, and every other
        // kind expects a ConfirmResult.
        2 -> (source as NetworkLambdas)(o)
        3 -> (source as NetworkLambdas)(o) as ConfirmCallbackEvent
        4 -> (source as IntentForwarder)(o) as ConfirmResult
        else -> (source as NetworkLambdas)(o) as ConfirmResult
    }

    /**
     * source must be a NetworkLambdas whose kind returns a Boolean, such as 6, 11, 12 or 13.
     */
    override fun test(o: Any): Boolean =
        (source as NetworkLambdas)(o) as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // The listener holds the emitter and is what tryBeginAuth receives.
        val listener = ReviewAuthCallback(emitter, 1)
        // When no auth flow was running, an auth Intent is posted to source. A null Intent is
        // skipped, and the emitter is not signalled here.
        if (!AuthSessionManager.tryBeginAuth(listener)) {
            val intent = AuthSessionManager.restoreSessionInternal(null, false)
            if (intent != null) {
                (source as SingleLiveData<Intent>).postValue(intent)
            }
        }
    }
}

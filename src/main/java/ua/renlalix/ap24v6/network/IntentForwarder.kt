/*
 * Applies a held callback, or a held string, to the argument, with kind choosing which.
 */
package ua.renlalix.ap24v6.network

import android.content.Intent
import ua.renlalix.ap24v6.services.change_password.ChangePasswordResponse

class IntentForwarder(val value: Any, val kind: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any = when (kind) {
        // Kinds 0 and 1 return Unit; only the other kinds build a ConfirmResult, which is what
        // RxFunctionAdapter kind 4 casts to.
        0 -> { (value as (Intent) -> Any?)(o as Intent); Unit }
        1 -> { (value as unnamed.IntentCallback).invoke(o as Intent); Unit }
        else -> ConfirmSuccess(value as String, o as ChangePasswordResponse)
    }
}

package ua.renlalix.ap24v6.wallet.list

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * A single class serves as several callbacks, chosen by index; each casts its target and value
 * to its own types, and a wrong type throws ClassCastException.
 *
 * 2, 6: an auth or confirm activity hands back its result (code and Intent) and closes.
 * 3: the debounce window of the password strength stream.
 * 23: the completion action run when an animation ends.
 * Any other index leaves the value as it is.
 */
class WalletListCallback(private val target: Any?, private val index: Int) : (Any?) -> Any?, Observer<Any?> {

    override fun invoke(value: Any?): Any? = when (index) {
        2, 6 -> {
            val activity = target as Activity
            val result = value as ua.renlalix.confirmcore.base.ActivityResult
            activity.setResult(result.result, result.data)
            activity.finish()
        }
        3 -> Observable.timer(PASSWORD_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
        23 -> {
            @Suppress("UNCHECKED_CAST")
            (target as () -> Unit).invoke()
        }
        else -> value
    }

    override fun onChanged(value: Any?) {
        invoke(value)
    }

    private companion object {
        const val PASSWORD_DEBOUNCE_MS = 300L
    }
}

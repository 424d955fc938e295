/*
 * Posts actions to the main thread through one shared main-looper Handler.
 */
package ua.renlalix.ap24v6.flutterbridge

import android.os.Handler
import android.os.Looper

val handler = Handler(Looper.getMainLooper())

fun onUiThread(action: () -> Unit) {
    handler.post {
        action.invoke()
    }
}

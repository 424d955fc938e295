/*
 * When run, passes the stored p2p and payload to the holder's callback; does nothing if no
 * callback is set.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.core.utils.ScreenDataHolder
import java.io.Serializable

class P2pCallbackRunner(private val callbacks: ScreenDataHolder, private val p2p: P2p, private val payload: Serializable?) {
    suspend fun run() {
        callbacks.callback?.invoke(p2p, payload)
    }
}

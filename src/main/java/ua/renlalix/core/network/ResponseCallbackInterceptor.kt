/*
 * Forwards every response passed to applyResponse straight to the callback given at construction,
 * synchronously on the calling thread.
 */
package ua.renlalix.core.network

import ua.renlalix.core.network.helpers.OutInterceptor
import ua.renlalix.core.network.helpers.PrivatResponse

class ResponseCallbackInterceptor(val mode: Int, val callback: (PrivatResponse) -> Unit) : OutInterceptor {

    override fun applyResponse(response: PrivatResponse) {
        callback.invoke(response)
        return
    }

}

/*
 * When a ping fails and the device also reports offline, this pushes a fresh network check, so the
 * status can drop to 0.
 */
package ua.renlalix.core.connectionavailable

import io.reactivex.functions.Consumer

internal class ConnectionStateHandler (private val owner: NetworkStateLiveData) : Consumer<Boolean> {
    override fun accept(active: Boolean) {
        val isOnline = owner.isOnline(owner.application)
        if (active || isOnline) return
        owner.refreshState()
    }
}

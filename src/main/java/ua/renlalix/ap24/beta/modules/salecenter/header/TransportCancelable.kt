/*
 * A cancel handle for transport operations, whose `cancel` does nothing.
 */
package ua.renlalix.ap24.beta.modules.salecenter.header

import dynamic.components.transport.Cancelable

internal object TransportCancelable : Cancelable {
    override fun cancel() {
        // Nothing to cancel
    }
}

/*
 * A cancel handle for image loads, whose `cancel` does nothing.
 */
package ua.renlalix.ap24.beta.modules.salecenter.header

import dynamic.components.transport.Cancelable

internal object ImageCancelable : Cancelable {
    override fun cancel() {
        // Nothing to cancel
    }
}

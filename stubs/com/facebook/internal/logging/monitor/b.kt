// Stands in for the monitor of the Facebook SDK (com.facebook.internal.logging.monitor.Monitor, gone from the served
// 16.x SDK) as the app's inlined code uses it: a tells whether the monitor was started, b is its logging store.
package com.facebook.internal.logging.monitor

object b {

    @JvmField
    var a: Boolean = false

    @JvmField
    val b: Store = Store()

    /** The store of the monitor's performance records. */
    class Store {

        /**
         * Sends the stored records. The served SDK has no monitor endpoint and nothing records into this store, so
         * there is nothing to send.
         */
        fun a() {
        }
    }
}

/*
 * Implements FlowCallbacks with handlers that take no action: onData, onError and onEvent each
 * branch on kind, but both branches are empty, so for every kind value the data, error or event
 * passed in is dropped.
 */
package ua.renlalix.auth.dependencies

import android.os.Bundle

import ua.renlalix.confirmcore.shared.FlowCallbacks

internal class NoOpFlowCallbacks(val kind: Int) :
    FlowCallbacks {

    private fun logError(throwable: Throwable) {

    }

    private fun reportError(throwable: Throwable) {

    }

    private fun logEvent(key: String, value: String) {

    }

    private fun trackEvent(key: String, value: String) {
    }

    override fun onData(bundle: Bundle?, name: String) {
        when(kind){
            0-> {}
            else -> {}
        }
    }

    override fun onError(throwable: Throwable?) {
        when(kind){
            0-> {}
            else -> {}
        }
    }

    override fun onEvent(key: String?, value: String?) {
        when(kind){
            0-> {}
            else -> {}
        }
    }
}

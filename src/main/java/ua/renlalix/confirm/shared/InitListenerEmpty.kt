/*
 * No-op InitListener for callers of start that need no callbacks.
 */
package ua.renlalix.confirm.shared

class InitListenerEmpty : InitListener {
    override fun onStartInit() = Unit
    override fun onStopInit() = Unit
}

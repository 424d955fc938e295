package ua.renlalix.ap24v6

/** Receives the outcome of a confirm flow: the ConfirmEventWithArgs its launcher reports. */
interface ConfirmEventListener {
    fun handleResult(t: Any)
}

package ua.renlalix.ap24v6.services.scanner

/**
 * Told when a shown tooltip hides.
 */
fun interface TooltipHideListener {
    fun onHide()
}

package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.p24core.utils.Marker

/** Reaches the screen callback that starts re-authentication for the card list. */
object RetryHolder {
    /** The screen callback the DI modules provide; null when none does. */
    val screenCallback: Marker?
        get() {
            val holder = TypeHolder(Marker::class, null)
            val module = DI.modules.firstOrNull { it.contains(holder) } ?: return null
            return module.get(holder) as Marker?
        }
}

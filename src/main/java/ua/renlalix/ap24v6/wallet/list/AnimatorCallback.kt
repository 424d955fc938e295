/*
 * Two-mode callback: mode 0 passes a mode-1 callback to the helper's onAnimationEnd, and any other
 * mode calls the holder's onItemClick with false.
 */
package ua.renlalix.ap24v6.wallet.list

import ua.renlalix.core.utils.AnimListenerHelper

class AnimatorCallback(private val holder: EnvelopeAdapter, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> (p1 as AnimListenerHelper).onAnimationEnd(
                AnimatorCallback(holder, 1)
            )

            else -> holder.onItemClick?.invoke(false)
        }
    }
}

/*
 * Runnable that performs one deferred UI step picked by its integer code: 1 shows the view
 * animated, 2 hides it animated, 0 clears a boolean flag, and any other code activates the view.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import android.view.View
import kotlin.jvm.internal.Ref
import ua.renlalix.core.utils.activate
import ua.renlalix.core.utils.goneAnimated
import ua.renlalix.core.utils.showAnimated

class DelayedViewAction(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            1 -> (target as View).showAnimated()
            2 -> (target as View).goneAnimated()
            0 -> (target as Ref.BooleanRef).element = false
            else -> (target as View).activate()
        }
    }
}

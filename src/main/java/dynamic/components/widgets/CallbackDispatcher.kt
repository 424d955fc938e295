/*
 * Wraps a no-argument callback as a one-argument function and uses the integer selector to choose
 * which helper receives the callback and the cast argument.
 */
package dynamic.components.widgets

import android.animation.Animator
import android.view.View
import ua.renlalix.core.base.BaseFragment

class CallbackDispatcher(private val callback: () -> Unit, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> ModalScreenAnimatedFragment.invokeOnAnimatorEvent(this.callback, value as Animator)
        // Selector 9 ignores the argument and runs the callback directly.
        9 -> this.callback()
        // Any other selector falls through to onViewAction.
        10 -> BaseFragment.onViewClick(value as View, this.callback)
        else -> BaseFragment.onViewAction(value as View, this.callback)
    }
}

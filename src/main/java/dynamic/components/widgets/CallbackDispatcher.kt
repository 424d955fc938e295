package dynamic.components.widgets

import android.animation.Animator
import android.view.View
import ua.renlalix.ap24v6.actualization.BaseViewModelModalScreenFragment
import ua.renlalix.ap24v6.flutterbridge.FlutterCardsBridge
import ua.renlalix.ap24v6.services.ext_auth.ExtAppViewModel
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.ErrorManagerBuilder

/**
 * The selector picks the target, and value is cast to that target's expected type, so a mismatched
 * value throws ClassCastException.
 */
class CallbackDispatcher(private val callback: () -> Unit, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> ModalScreenAnimatedFragment.invokeOnAnimatorEvent(this.callback, value as Animator)
        1 -> BaseViewModelModalScreenFragment.onViewClicked(value as View, this.callback)
        2 -> BaseViewModelModalScreenFragment.onViewTapped(value as View, this.callback)
        3 -> BaseViewModelModalScreenFragment.onViewSelected(value as View, this.callback)
        4 -> BaseViewModelModalScreenFragment.onViewPressed(value as View, this.callback)
        // Passed through uncast, so any value, including null, is accepted here.
        5 -> FlutterCardsBridge.invokeOnResult(this.callback, value)
        6 -> FlutterCardsBridge.invokeOnError(this.callback, value as Throwable)
        7 -> ExtAppViewModel.configureErrorManager(this.callback, value as ErrorManagerBuilder)
        8 -> ExtAppViewModel.handleError(this.callback, value as Throwable)
        // The value is ignored and the callback runs directly.
        9 -> this.callback()
        // Any selector other than 0 to 10 falls through to onViewAction.
        10 -> BaseFragment.onViewClick(value as View, this.callback)
        else -> BaseFragment.onViewAction(value as View, this.callback)
    }
}

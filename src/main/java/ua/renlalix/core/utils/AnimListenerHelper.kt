package ua.renlalix.core.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener whose start, end and cancel callbacks are set as functions. */
class AnimListenerHelper : AnimatorListenerAdapter() {
    private var start: ((Animator) -> Any?)? = null
    private var end: ((Animator) -> Any?)? = null
    private var cancel: ((Animator) -> Any?)? = null

    fun onAnimationStart(action: (Animator) -> Any?) {
        start = action
    }

    fun onAnimationEnd(action: (Animator) -> Any?) {
        end = action
    }

    fun onAnimationCancel(action: (Animator) -> Any?) {
        cancel = action
    }

    fun onEnd(action: (Animator) -> Any?) = onAnimationEnd(action)

    override fun onAnimationStart(animation: Animator) {
        start?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        end?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancel?.invoke(animation)
    }
}

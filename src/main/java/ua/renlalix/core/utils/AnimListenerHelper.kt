package ua.renlalix.core.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener whose start, end and cancel callbacks are set as functions. */
class AnimListenerHelper : AnimatorListenerAdapter() {
    private var start: ((Animator) -> Unit)? = null
    private var end: ((Animator) -> Unit)? = null
    private var cancel: ((Animator) -> Unit)? = null

    fun onAnimationStart(action: (Animator) -> Unit) {
        start = action
    }

    fun onAnimationEnd(action: (Animator) -> Unit) {
        end = action
    }

    fun onAnimationCancel(action: (Animator) -> Unit) {
        cancel = action
    }

    fun onEnd(action: (Animator) -> Unit) = onAnimationEnd(action)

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

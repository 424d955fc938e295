package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.animation.Animator
import ua.renlalix.core.utils.AnimListenerHelper

// kind: 0 - registers the end listener, anything else - runs the callback when the animation ends
class AnimationListenerAction(
    private val callback: ContactHolderAction?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Any arg other than AnimListenerHelper throws ClassCastException. The end listener is
            // a kind-1 instance carrying the same callback.
            0 -> (arg as AnimListenerHelper).onAnimationEnd(AnimationListenerAction(callback, 1))
            else -> {
                // Throws ClassCastException if the end event does not carry an Animator.
                arg as Animator
                callback?.invoke()
            }
        }
    }
}

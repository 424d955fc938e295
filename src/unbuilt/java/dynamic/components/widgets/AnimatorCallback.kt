/*
 * Adapts a LongRef holder into a one-argument function. Selector 0 passes the holder and a
 * possibly null Animator to completeAnimation, and any other selector passes them to
 * cancelAnimation.
 */
package dynamic.components.widgets

import android.animation.Animator
import kotlin.jvm.internal.Ref.LongRef as t

class AnimatorCallback(private val ref: t, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (selector) {
        0 -> ModalScreenAnimatedFragment.completeAnimation(ref, value as Animator?)
        else -> ModalScreenAnimatedFragment.cancelAnimation(ref, value as Animator?)
    }
}

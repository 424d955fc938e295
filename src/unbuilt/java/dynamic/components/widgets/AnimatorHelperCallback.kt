/*
 * Adapts a LongRef holder and an end action into a one-argument function. Selector 0 passes them
 * with an Animator to onAnimatorFinished, and any other selector passes them with an
 * AnimListenerHelper to setupAnimListener.
 */
package dynamic.components.widgets

import android.animation.Animator
import kotlin.jvm.internal.Ref.LongRef as t
import ua.renlalix.core.utils.AnimListenerHelper

class AnimatorHelperCallback(
    private val ref: t,
    private val actionOnEnd: () -> Unit,
    private val selector: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (selector) {
        // Unlike AnimatorCallback, this cast is non-null, so a null argument throws.
        0 -> ModalScreenAnimatedFragment.onAnimatorFinished(ref, actionOnEnd, value as Animator)
        else -> ModalScreenAnimatedFragment.setupAnimListener(ref, actionOnEnd, value as AnimListenerHelper)
    }
}

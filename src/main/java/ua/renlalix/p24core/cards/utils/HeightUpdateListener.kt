/*
 * A frame listener that writes each animated Int into a captured LayoutParams object and reassigns
 * it. Kind 0 targets the state's own view; any other kind targets the state's pager. Reassigning
 * the params makes the target view lay out again.
 */
package ua.renlalix.p24core.cards.utils

import android.animation.ValueAnimator
import android.view.ViewGroup

class HeightUpdateListener(
    val params: ViewGroup.LayoutParams,
    val state: CardState,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(kind) {
            0 -> {
                val radius = animation.animatedValue as Int?
                params.apply { height = radius!! }
                state.getView().layoutParams = params
            }
            else -> {
                val radius = animation.animatedValue as Int?
                params.apply { height = radius!! }
                state.viewPager.layoutParams = params
            }
        }
    }
}

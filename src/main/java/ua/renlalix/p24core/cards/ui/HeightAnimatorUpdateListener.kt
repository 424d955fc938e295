/*
 * Applies each frame of an integer height animation to an input view, reports the height through
 * onHeightChanged and requests a relayout. Kind 0 expects a ManualInputCardItemView and any other
 * kind a SimpleInputCardView; a mismatch throws ClassCastException.
 */
package ua.renlalix.p24core.cards.ui

import android.animation.ValueAnimator

import ua.renlalix.p24core.cards.CardsViewUpdater

class HeightAnimatorUpdateListener(
    val view: BaseManualInputItemView,
    val onHeightChanged: CardsViewUpdater,
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            0 -> {
                view as ManualInputCardItemView

                // animatedValue is cast to Int, so the animator must be built with int values.
                val height = it.animatedValue as Int
                view.run {

                    // With no layoutParams the height isn't stored, but the callback and relayout
                    // still run.
                    layoutParams?.apply { this.height = height }
                    onHeightChanged(height)

                    requestLayout()
                }

            }
            else -> {
                view as SimpleInputCardView
                val height = it.animatedValue as Int

                view.run {
                    layoutParams?.apply { this.height = height }
                    onHeightChanged(height)

                    requestLayout()
                }

            }
        }


    }
}

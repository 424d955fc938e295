// Stands in for a merged animator-update lambda class of the app (androidx.core.view.a0): target is the captured
// owner, kind picks the call site (5 tooltip pulse, 6 password bar color, 10 card state height).
package androidx.core.view

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import ua.renlalix.ap24v6.tooltip.TipsView
import ua.renlalix.auth.emailpassword.PasswordReliabilityView
import ua.renlalix.p24core.cards.utils.CardState

class a0(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // The pulse scale is drawn by the tips view on its next draw.
            5 -> (target as TipsView).apply {
                circleScaleFactor = animation.animatedValue as Float
                invalidate()
            }
            // The color reached is kept as the start of the next animation and tints the bar.
            6 -> (target as PasswordReliabilityView).apply {
                currentColor = animation.animatedValue as Int
                progressBar.progressTintList = ColorStateList.valueOf(currentColor)
            }
            10 -> (target as CardState).getView().apply {
                layoutParams = layoutParams.apply { height = animation.animatedValue as Int }
            }
        }
    }
}

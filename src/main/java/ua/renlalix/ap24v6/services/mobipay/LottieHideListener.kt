/*
 * Calls gone() on the given Lottie view once its animation ends. The start, cancel and repeat
 * callbacks are empty, so only the end event has an effect.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import ua.renlalix.core.utils.gone

class LottieHideListener(
    private val animationView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        animationView.gone()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

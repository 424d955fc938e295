/*
 * Lottie failure listener that ignores the reported throwable and calls gone() on the animation
 * view it was given.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import ua.renlalix.core.utils.gone

class AnimationFailureListener(private val animationView : LottieAnimationView) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        animationView.gone()
    }

}

/*
 * Animation listener whose kind picks the target type. FADE_IN, which is 0 here rather than
 * ImageLoadListener's 1, needs a View that is shown when the animation ends. Any other kind needs
 * a BaseFragment, whose view gets a translation Z of 1 at start and has a ViewRunnable posted 300
 * ms after the end.
 */
package ua.renlalix.ap24v6.services.achievements.delegates

import android.view.View
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.ViewRunnable
import ua.renlalix.core.utils.show

class VisibilityAnimationListener(
    private val target: Any,
    private val kind: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        if (kind != FADE_IN) {
            (target as BaseFragment<*>).view?.let { ViewCompat.setTranslationZ(it, 1f) }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            FADE_IN -> {
                (target as View).show()
            }
            else -> {
                (target as BaseFragment<*>).view?.let { view ->
                    view.postDelayed(ViewRunnable(0, view, this), 300)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}

    private fun onAnimationFadeIn(animation: Animation) {}

    private fun onAnimationFadeOut(animation: Animation) {}

    companion object {
        const val FADE_IN = 0
    }
}

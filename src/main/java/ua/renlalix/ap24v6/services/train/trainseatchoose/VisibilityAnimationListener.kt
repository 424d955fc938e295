/*
 * Sets a view's final visibility when a fade ends: the view is shown after a fade-in and made
 * invisible after a fade-out. A null target changes nothing, and animation start and repeat are
 * ignored.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose

import android.view.View
import android.view.animation.Animation
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show

internal class VisibilityAnimationListener(
    private val target: View?,
    private val visible: Boolean
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) { }
    override fun onAnimationStart(animation: Animation?) { }

    override fun onAnimationEnd(animation: Animation?) {
        if (visible) { target?.show() } else { target?.invisible() }
    }
}

/*
 * Drives the show and hide animations of the repeat button on SendQrFragment by building chained
 * callbacks that dispatch on type. Type 3 starts the show path and type 4 the hide path: each
 * attaches a listener to a ViewPropertyAnimator, and that listener registers start and end actions
 * on an AnimListenerHelper. Those actions set the button's visibility and flip the fragment's
 * isShowing or isHiding flags.
 */
package ua.renlalix.ap24v6.v5.sendqr

import android.view.ViewPropertyAnimator
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.setListener

/**
 * Animation callback used by [SendQrFragment]; [type] selects the action and
 * [visibility] is applied to the repeat button when the animation starts or ends.
 */
class SendQrAnimationCallback(val fragment: SendQrFragment, val visibility: Int, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            // Hide path: SendQrStateCallback type 2 sets isHiding when the animation starts, and
            // type 2 here clears it and applies the visibility when it ends.
            0 -> {
                val helper = value as AnimListenerHelper
                helper.onAnimationStart(SendQrStateCallback(fragment, 2))
                helper.onAnimationEnd(SendQrAnimationCallback(fragment, visibility, 2))
            }
            1 -> {
                fragment.binding?.cvRepeat?.visibility = visibility
                fragment.isShowing = true
            }
            2 -> {
                fragment.isHiding = false
                fragment.binding?.cvRepeat?.visibility = visibility
            }
            // setListener passes an AnimListenerHelper to a type 5 callback, which falls into the
            // else branch of the show path.
            3 -> (value as ViewPropertyAnimator).setListener(SendQrAnimationCallback(fragment, visibility, 5))
            4 -> (value as ViewPropertyAnimator).setListener(SendQrAnimationCallback(fragment, visibility, 0))
            else -> {
                val helper = value as AnimListenerHelper
                helper.onAnimationStart(SendQrAnimationCallback(fragment, visibility, 1))
                helper.onAnimationEnd(SendQrStateCallback(fragment, 1))
            }
        }
    }
}

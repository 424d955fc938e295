/*
 * Callback on an image view picked by code: 0 tints it with the integer color it receives, 1
 * registers a code 2 instance as the animation-end handler, and other codes hide the view.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import android.widget.ImageView
import ua.renlalix.core.utils.AnimListenerHelper
import ua.renlalix.core.utils.changeTintRaw
import ua.renlalix.core.utils.gone

class ImageViewCallback(
    private val view: ImageView,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                view.changeTintRaw(data as Int)
            }
            1 -> {
                (data as AnimListenerHelper).onAnimationEnd(ImageViewCallback(view, 2))
            }
            else -> {
                view.gone()
            }
        }
    }
}

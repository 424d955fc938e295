package ua.renlalix.ap24v6.tooltip

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.zxing.qrcode.detector.c

/**
 * Runs once, on the first pre-draw after the tooltip of [tip] was attached to [container]: it
 * places the tooltip beside the anchor bounds [anchor], given in the container's coordinates.
 */
class TooltipPreDrawListener(
    private val tip: c,
    private val anchor: Rect,
    private val container: ViewGroup
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        val tooltipView = tip.c_2 as TooltipView
        tooltipView.viewTreeObserver.removeOnPreDrawListener(this)
        tooltipView.showNextTo(anchor, container)
        return true
    }
}

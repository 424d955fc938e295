// Stands in for an R8-merged lambda class of the app (six captured values and a kind): a tooltip placement task.
package androidx.camera.camera2.internal

import android.graphics.Rect
import android.view.View
import ua.renlalix.ap24v6.tooltip.BubbleDrawable
import ua.renlalix.ap24v6.tooltip.TipsView
import ua.renlalix.ap24v6.tooltip.TooltipLayout
import ua.renlalix.ap24v6.tooltip.TooltipPosition
import kotlin.math.max

class w(
    private val a: Any?, private val b: Any?, private val c: Any?,
    private val d: Any?, private val e: Any?, private val f: Any?, private val kind: Int,
) : Runnable {

    /**
     * Kind 2: once the tip view is laid out, it gets the bubble as background and is placed centred on the anchor
     * (kept borderPadding off the overlay's sides), below it on the BOTTOM axis, else above it.
     */
    override fun run() {
        if (kind != 2) throw UnsupportedOperationException("kind $kind")
        val tipView = a as View
        val overlay = b as Rect
        val tipsView = c as TipsView
        val anchor = d as Rect
        val position = e as TooltipLayout
        tipView.background = f as BubbleDrawable
        tipsView.getGlobalVisibleRect(overlay)
        val padding = tipsView.borderPadding.toFloat()
        val left = position.width - overlay.left - tipView.width / 2f
        tipView.x = left.coerceIn(padding, max(padding, tipsView.width - padding - tipView.width))
        tipView.y = if (tipsView.axis == TooltipPosition.BOTTOM) {
            (anchor.bottom - overlay.top).toFloat()
        } else {
            (anchor.top - overlay.top - tipView.height).toFloat()
        }
    }
}

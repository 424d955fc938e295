package ua.renlalix.ap24v6.tooltip

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.zxing.qrcode.detector.c

/**
 * The full-screen [overlay] under the tooltip of [tip]: a touch anywhere outside the tooltip
 * hides it, and the touch goes no further.
 */
class TooltipOverlayTouchListener(
    private val tip: c,
    private val container: ViewGroup,
    private val overlay: View
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val tooltipView = tip.c_2 as TooltipView
            if (tooltipView.parent == null) container.removeView(overlay) else tooltipView.dismiss()
        }
        return true
    }
}

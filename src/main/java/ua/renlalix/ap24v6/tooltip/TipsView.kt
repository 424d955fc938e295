/*
 * A full-screen, dimmed FrameLayout that holds the tooltip state other classes fill in. That state
 * covers the anchor and tip views, the computed anchor position, the target, its pulse animator
 * and scale factor, the arrow axis and the border padding. onDraw lets the target paint over the
 * dim background once a position exists.
 */
package ua.renlalix.ap24v6.tooltip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import dynamic.components.R

import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class TipsView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_ID = 0
    }

    var anchorView: View? = null
    var tipView: View? = null
    var anchorPosition: TooltipLayout? = null
    var useScaleAnimation = false
    var tipTarget: TipTarget? = null
    var floatAnimator: ValueAnimator? = null
    /**
     * 1 means no scaling; it is passed straight to the target's draw.
     */
    var circleScaleFactor = 1f
    var axis: TooltipPosition = TooltipPosition.TOP
    var borderPadding = getDpToPx(16f)

    init {
        val paint = Paint()
        setBackgroundColor(context.getColor(R.color.pb_black_overlay))
        paint.color = ThemeUtilsPb.getColorByAttr(context, ua.renlalix.ap24.R.attr.pb_backgroundColor_attr)
        setOnClickListener(com.amplifyframework.devmenu.c(9))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val position = anchorPosition
        // The position stays null until AnchorPreDrawListener computes it, so the target is not
        // drawn before then.
        if (position != null) {
            tipTarget?.draw(canvas, position, circleScaleFactor)
        }
    }
}

package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.trainseatchoose.TrainSeatChooseFragment
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * A strip showing an outlined thumb with dimmed areas on either side. Touching it moves the thumb
 * and scrolls the fragment.
 */
class TrainNavigationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val indicatorPaint = Paint() // Paint for the rectangle border (thumb)
    private val maskPaint = Paint() // Paint for the semi-transparent background
    private val strokeWidth = getDpToPx(3).toFloat() // Define border stroke width
    private var thumbX = strokeWidth / 2 // Initial X position of the thumb, adjusted for stroke
    private val centerOffset = strokeWidth / 2 // Half of the stroke width
    /**
     * Stays 1px until setRectangleWidth is called.
     */
    private var rectangleWidth = 1f

    var dragListener: TrainSeatViewListener? = null

    init {
        indicatorPaint.apply {
            color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryColor_attr)
            strokeWidth = this@TrainNavigationView.strokeWidth
            style = Paint.Style.STROKE
        }

        maskPaint.apply {
            color = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
            style = Paint.Style.FILL
            // 180 of 255 gives about 70% opacity.
            alpha = 180
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(
            thumbX,
            strokeWidth,
            thumbX + rectangleWidth - centerOffset,
            height.toFloat() - strokeWidth,
            indicatorPaint,
        )

        // Dim the area outside the thumb with a semi-transparent overlay
        canvas.drawRect(0f, 0f, thumbX - centerOffset, height.toFloat(), maskPaint)
        canvas.drawRect(thumbX + rectangleWidth, 0f, (width).toFloat(), (height).toFloat(), maskPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return true

        // x is a view-local coordinate and is compared with this view's width. The thumb is
        // kept within 0 to width - rectangleWidth. With width 400 and thumb 100, x 30 gives 0, x
        // 380 gives 300 and x 200 gives 150.
        val x = event.x
        if (x < (rectangleWidth / 2)) {
            thumbX = 0f
        } else if (x > (width - rectangleWidth / 2)) {
            thumbX = width.toFloat() - rectangleWidth
        } else {
            thumbX = x - rectangleWidth / 2
        }

        // The listener receives 0 at the left edge. Only the drawn thumb shifts in by half a
        // stroke so its border is not clipped.
        dragListener?.let { (it as TrainSeatChooseFragment).applyScroll(thumbX) }
        if (thumbX == 0f) thumbX = centerOffset
        invalidate()

        return true
    }

    fun setRectangleWidth(width: Float) {
        rectangleWidth = width
        invalidate()
    }

    fun setXValue(x: Float) {
        // A zero X is replaced by half the stroke width, matching the drag handling.
        thumbX = if (x == 0f) centerOffset else x
        invalidate()
    }
}

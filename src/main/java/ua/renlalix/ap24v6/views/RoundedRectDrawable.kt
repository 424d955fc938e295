/*
 * Fills its bounds with one rounded rectangle in a single color, pulled in horizontally by two
 * insets. Alpha and color filter go straight to the shared paint, and the opacity is always
 * reported as translucent.
 */
package ua.renlalix.ap24v6.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedRectDrawable(val cornerRadius: Float, color: Int) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    val rect = RectF()

    var insetLeft: Float = 0f
    var insetRight: Float = 0f

    override fun draw(canvas: Canvas) {
        // The rectangle is rebuilt from the current bounds on each draw, so inset changes show on
        // the next draw; e.g. bounds 0..100 with both insets 8 give 8..92.
        rect.set(
            bounds.left + insetLeft,
            bounds.top + 0f,
            bounds.right - insetRight,
            bounds.bottom - 0f
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

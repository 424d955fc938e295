/*
 * Draws one dashed horizontal line across whatever bounds the host gives it. A single Paint is
 * configured once at construction and reused by every draw. Alpha and color filter changes go
 * straight to that Paint.
 */
package ua.renlalix.ap24v6.detail.delegates

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class DashedLineDrawable(context: Context, @ColorInt color: Int? = null) : Drawable() {

    private val rect = RectF()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.strokeWidth = getDpToPx(2f)
        // An explicit color wins; with null, the theme's divider color attribute is read from the
        // context.
        paint.color = color ?: ThemeUtilsPb.getColorByAttr(context, R.attr.pb_dividerColor_attr)
        paint.pathEffect = DashPathEffect(floatArrayOf(getDpToPx(10f), getDpToPx(5f)), 0f)
    }

    override fun draw(canvas: Canvas) {
        rect.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())
        val center = rect.centerY()
        val top = center + paint.strokeWidth / 2
        // The line runs right to left, so the dash pattern starts at the right edge. The stroke is
        // centered on centerY plus half its width: bounds 0..20 with a 4-pixel stroke give y 12,
        // so the stroke covers 10..14, just below the middle.
        canvas.drawLine(rect.right, top, rect.left, top, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

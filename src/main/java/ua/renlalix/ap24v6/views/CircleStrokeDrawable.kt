/*
 * Drawable that strokes a circle with a fixed 20 dp radius, centred in its bounds, using the
 * theme's primary colour and the given stroke width.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class CircleStrokeDrawable(context: Context, private val strokeWidth: Float) : Drawable() {

    private val paint = Paint().apply {
        color = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)
        strokeWidth = this@CircleStrokeDrawable.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // A zero width draws nothing, because Paint would otherwise treat a zero stroke width as a
        // one-pixel hairline.
        if (strokeWidth == 0f) return
        canvas.drawCircle(bounds.width() / 2f, bounds.height() / 2f, 20F.dpToPx, paint)
    }

    /**
     * Alpha and colour filter are ignored, so only the paint's own colour is drawn.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}

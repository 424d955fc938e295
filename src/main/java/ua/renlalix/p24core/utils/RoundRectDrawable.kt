/*
 * Drawable that fills its bounds with a single-colour rounded rectangle, using radius on both axes
 * for the corners. Alpha and colour filter go straight to the shared anti-aliased paint.
 */
package ua.renlalix.p24core.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectDrawable(color: Int, val radius: Float) : Drawable() {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val rect = RectF()

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // The same RectF is refilled on each draw instead of allocating a new one.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

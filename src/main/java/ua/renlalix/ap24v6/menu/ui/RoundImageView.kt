/*
 * An image view that paints a filled circle behind its image, in a color set through setColor and
 * transparent by default.
 */
package ua.renlalix.ap24v6.menu.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        color = context.getColor(android.R.color.transparent)
    }

    final override fun onDraw(canvas: Canvas) {
        // The circle is centered with a radius of half the height: a 100x60 view gets center (50,
        // 30) and radius 30, and super.onDraw then draws the image over it.
        canvas.drawCircle(
            width.toFloat() / 2,
            height.toFloat() / 2,
            height.toFloat() / 2,
            this.paint,
        )
        super.onDraw(canvas)
    }

    fun setColor(@ColorRes id: Int) {
        this.paint.color = context.getColor(id)
        invalidate()
    }
}

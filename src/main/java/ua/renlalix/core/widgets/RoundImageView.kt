/*
 * Paints a filled circle under the image, centred in the view; the paint starts transparent, and
 * setColor loads a color resource and invalidates so the circle redraws.
 */
package ua.renlalix.core.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView

open class RoundImageView : AppCompatImageView {

    @JvmField
    val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(android.R.color.transparent)
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle)

    final override fun onDraw(canvas: Canvas) {
        // The radius is half the height, so a 200x100 view gets a centred circle 100 wide. Drawing
        // before super puts the image on top.
        canvas.drawCircle(width / 2f, height / 2f, height / 2f, paint)
        super.onDraw(canvas)
    }

    fun setColor(@ColorRes color: Int) {
        paint.color = context.getColor(color)
        invalidate()
    }
}

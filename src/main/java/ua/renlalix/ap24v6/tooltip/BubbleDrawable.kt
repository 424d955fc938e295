/*
 * Draws a filled rounded box with a triangular arrow, in the color passed in. onBoundsChange
 * stores the width and the height minus the arrow, and draw builds both shapes from those values
 * and the public size fields. Alignment 1 puts the arrow under the box and 3 puts it above. With 0
 * or 2, draw adds no arrow; those values only change what getArrowOffset returns. getPadding
 * reserves the arrow height at the bottom.
 */
package ua.renlalix.ap24v6.tooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log

class BubbleDrawable(
    pointerAlignment: Int,
    pointerColor: Int
) : Drawable() {

    // <editor-fold desc="Properties">
    private val padding = Rect()
    /**
     * Both stay 0 until bounds are set, and height already excludes arrowHeight.
     */
    private var width = 0
    private var height = 0

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = pointerColor
    }
    /**
     * A new path is built on every draw.
     */
    private var path: Path? = null

    var cornerRadius = 0f
    var arrowWidth = 40
    var arrowHeight = 40
    private var pointerAlignment: Int = 0
    /**
     * Never assigned after construction, so the fraction term in getArrowOffset is always zero.
     */
    private var pointerFraction: Float = 0.toFloat()
    // </editor-fold>

    init {
        // An out-of-range value is logged and the alignment stays 0.
        if (pointerAlignment in 0..3) {
            this.pointerAlignment = pointerAlignment
        } else {
            Log.e("BubbleDrawable", "Invalid pointerAlignment argument")
        }
    }

    /**
     * Gives the x of the arrow's left base corner. For alignments 1 and 3 with width 200 and
     * arrowWidth 16, it returns 100 - 8 = 92, which centers the arrow. The halvings are integer
     * divisions, so a width of 201 also gives 92.
     */
    fun getArrowOffset(): Float {
        var arrowAlignment = 0f
        when (pointerAlignment) {
            0 -> arrowAlignment = cornerRadius
            1 -> arrowAlignment =
                (width / 2).toFloat() - arrowWidth / 2 + pointerFraction * (width / 2)
            // Puts the arrow flush against the right corner radius.
            2 -> arrowAlignment = (width - cornerRadius - arrowWidth)
            3 -> arrowAlignment = (width / 2).toFloat() - arrowWidth / 2 + pointerFraction * (width / 2)
        }
        return arrowAlignment
    }

    /**
     * Alpha and color filters are ignored; only the paint's own color shows.
     */
    public override fun setAlpha(alpha: Int) {}
    public override fun setColorFilter(cf: ColorFilter?) {}

    override fun draw(canvas: Canvas) {
        // With alignment 1 the box starts at the top and the arrow hangs below height. Otherwise
        // the box starts arrowHeight down, leaving the top strip for the upward arrow.
        val boxTop = if (pointerAlignment == 1) 0 else arrowHeight
        val bounds = RectF(
            0f,
            boxTop.toFloat(),
            width.toFloat(),
            height.toFloat()
        )
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        path = Path()
        path?.fillType = Path.FillType.EVEN_ODD
        when (pointerAlignment) {
            1 -> {
                // Downward triangle. With offset 92, arrowWidth 16, arrowHeight 8 and height 100,
                // it traces (92,100), (108,100), (100,108) and back.
                path?.moveTo(getArrowOffset(), height.toFloat())
                path?.rLineTo(arrowWidth.toFloat(), 0f)
                path?.rLineTo(-(arrowWidth / 2).toFloat(), arrowHeight.toFloat())
                path?.rLineTo(-(arrowWidth / 2).toFloat(), -arrowHeight.toFloat())
                path?.close()
            }
            3 -> {
                // Upward triangle whose base lies 4 px inside the box's top edge. With arrowHeight
                // 8 the base is at y 12 and the tip at y 4.
                path?.moveTo(getArrowOffset(), arrowHeight.toFloat() + 4)
                path?.rLineTo(arrowWidth.toFloat(), 0f)
                path?.rLineTo(-(arrowWidth / 2).toFloat(), -arrowHeight.toFloat())
                path?.rLineTo(-(arrowWidth / 2).toFloat(), arrowHeight.toFloat())
                path?.close()
            }
        }
        path?.let {
            canvas.drawPath(it, paint)
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }


    /**
     * The stored padding is never changed, so this reports zeros except arrowHeight at the bottom.
     */
    override fun getPadding(padding: Rect): Boolean {
        padding.also {
            it.set(this.padding)
            it.bottom += arrowHeight
        }
        return true
    }

    override fun onBoundsChange(bounds: Rect) {
        width = bounds.width()
        // For bounds 200 by 100 with arrowHeight 8, this stores width 200 and height 92.
        height = getBounds().height() - arrowHeight
        super.onBoundsChange(bounds)
    }
}

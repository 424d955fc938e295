/*
 * Highlights a real view under the tooltip. First it draws a background at the anchor position: a
 * circle, or a rounded rectangle for other shapes, both scaled by the pulse factor. Then it draws
 * the view itself, shifted to the anchor's top-left corner. hide sets a flag that stops all
 * further drawing and asks the view to lay out again.
 */
package ua.renlalix.ap24v6.tooltip

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import ua.renlalix.core.utils.getDpToPx

class ViewTipTarget(
    private val view: View,
    shape: TooltipShape,
) : TipTarget(shape) {

    private val cornerRadius = getDpToPx(10f)
    private var hidden = false

    /**
     * A circle uses the layout's offset. Any other shape uses 1.3 times half the bounds height, so
     * a height of 40 gives 26.
     */
    override fun getRadius(bounds: Rect, anchorPosition: TooltipLayout): Float {
        if (shape == TooltipShape.CIRCLE)
            return anchorPosition.offset.toFloat()
        else {
            return bounds.height() * 1.3f / 2f
        }
    }

    override fun hide() {
        hidden = true
        view.requestLayout()
    }

    override fun draw(
        canvas: Canvas,
        anchorPosition: TooltipLayout,
        circleScaleFactor: Float
    ) {
        // Once hidden, neither the background nor the view is drawn.
        if (hidden) return

        val paint = paint

        //draw background
        val rect = anchorPosition.bounds

        if (shape == TooltipShape.CIRCLE) {
            canvas.drawCircle(
                anchorPosition.width.toFloat(),
                anchorPosition.height.toFloat(),
                anchorPosition.offset.toFloat() * circleScaleFactor,
                paint
            )
        } else {
            // The width grows by only a quarter of the scaled extra on each side. For a 100 by 40
            // rectangle at factor 1.2, widthDiff is 5 and heightDiff is 8.
            val widthDiff = (rect.width() * circleScaleFactor - rect.width()) / 4
            val heightDiff = rect.height() * circleScaleFactor - rect.height()
            val scaledBounds = RectF(
                rect.left - widthDiff,
                rect.top - heightDiff,
                rect.right + widthDiff,
                rect.bottom + heightDiff
            )

            canvas.drawRoundRect(scaledBounds, cornerRadius, cornerRadius, paint)
        }

        //draw target view
        canvas.save()
        // The rectangle is in window coordinates, so translating there draws the view where it
        // sits on screen; save and restore keep the shift from reaching later drawing.
        canvas.translate(rect.left, rect.top)
        view.draw(canvas)
        canvas.restore()

    }
}

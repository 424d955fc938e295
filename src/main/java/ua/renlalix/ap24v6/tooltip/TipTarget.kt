/*
 * Base for the shape highlighted behind a tooltip: subclasses draw it at the anchor position with
 * the pulse scale, give a radius, and hide it. They share one paint that TipsViewBuilder colors.
 */
package ua.renlalix.ap24v6.tooltip

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

abstract class TipTarget(public val shape: TooltipShape) {
    val paint = Paint()

    abstract fun draw(canvas: Canvas, anchorPosition: TooltipLayout, circleScaleFactor: Float)
    abstract fun getRadius(bounds: Rect, anchorPosition: TooltipLayout): Float
    abstract fun hide()
}

/*
 * Draws a fixed skeleton of a train car layout: three rows of six rounded seat blocks, with
 * dividers and top and bottom bars, all filled with the paint from a ShimmerAnimator. Frames
 * arrive through onAnimationUpdate, which passes the progress and current width to the animator
 * and redraws. isStopped records an explicit stopAnimation, so size and visibility callbacks,
 * which would otherwise restart the shimmer, leave it stopped until startAnimation is called.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import ua.renlalix.core.utils.DimensionUtils

class TrainSkeletonView(context: Context, attrs: AttributeSet?) : View(context, attrs), ValueAnimator.AnimatorUpdateListener {

    /**
     * Set only by stopAnimation and cleared only by startAnimation; onSizeChanged and
     * onVisibilityChanged check it before starting the animator.
     */
    private var isStopped = false
    private val edgeMargin = DimensionUtils.dp(16).toFloat()
    private val barThickness = DimensionUtils.dp(6).toFloat()
    private val segmentWidth = DimensionUtils.dp(20).toFloat()
    private val verticalPadding = DimensionUtils.dp(10).toFloat()
    private val segmentCount = 6

    private val skeletonAnimator: ShimmerAnimator = ShimmerAnimator(this)

    fun startAnimation() {
        isStopped = false
        // A running shimmer is left alone; otherwise the animator is stopped first so start begins
        // from a reset state.
        if (!skeletonAnimator.isRunning()) {
            skeletonAnimator.stop()
            skeletonAnimator.start()
        }
    }

    fun stopAnimation() {
        isStopped = true
        skeletonAnimator.stop()
        invalidate()
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Frames that arrive after detaching stop the animator instead of invalidating a view that
        // is off screen.
        if (ViewCompat.isAttachedToWindow(this)) {
            val progress = valueAnimator.animatedValue as Float
            skeletonAnimator.updateFrame(width, progress)
            invalidate()
        } else {
            skeletonAnimator.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        skeletonAnimator.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Width of one seat block: view width minus both margins, two segment gaps and half a bar
        // per block, split six ways. With 1 px per dp and a 400 px view: (400 - 32 - 40 - 18) / 6
        // ≈ 51.7 px. Rows are this tall too, so the blocks are square.
        val sectionWidth = (viewWidth - edgeMargin * 2 - segmentWidth * 2 - barThickness * segmentCount / 2) / segmentCount

        val carRow1Top = edgeMargin
        val carRow1Bottom = carRow1Top + sectionWidth

        val carRow2Top = carRow1Bottom + barThickness
        val carRow2Bottom = carRow2Top + sectionWidth

        // Row three is anchored to the bottom edge, so any extra height becomes the gap between
        // rows two and three.
        val carRow3Bottom = viewHeight - edgeMargin
        val carRow3Top = carRow3Bottom - sectionWidth

        drawCarRow(canvas, sectionWidth, carRow1Bottom, carRow1Top, true)
        drawCarRow(canvas, sectionWidth, carRow2Bottom, carRow2Top)
        drawCarRow(canvas, sectionWidth, carRow3Bottom, carRow3Top)

        canvas.drawRect(RectF(0f, 0f, viewWidth, verticalPadding), skeletonAnimator.paint())
        canvas.drawRect(RectF(0f, viewHeight - verticalPadding, viewWidth, viewHeight), skeletonAnimator.paint())
    }

    private fun drawCarRow(canvas: Canvas, sectionWidth: Float, bottom: Float, top: Float, showEnds: Boolean = false) {
        // Upper dividers end 6 dp below row two and lower ones start 6 dp above row three.
        val topForVerticalRects = sectionWidth * 2 + barThickness * 3 + verticalPadding
        val bottomForVerticalRects = height - verticalPadding - barThickness * 2 - sectionWidth
        var left = 0f
        for (i in 0 until segmentCount) {
            // -1 marks blocks without a divider; only index 0 and the even indices set a
            // non-negative x.
            var segmentStartX = -1f
            if (i == 0) {
                left = edgeMargin
                segmentStartX = left - barThickness * 2
            } else {
                // Odd blocks follow after one bar thickness and even blocks after a full segment
                // gap, so blocks pair up. With the numbers above, the lefts are 16, 73.7, 145.3,
                // 203, 274.7 and 332.3, and the last right edge is 384.
                left += if (i % 2 == 0) segmentWidth + sectionWidth else barThickness + sectionWidth
                if (i % 2 == 0) {
                    // Centres the 6 dp bar in the 20 dp gap before this block, leaving 7 dp on
                    // each side.
                    segmentStartX = left - segmentWidth / 2 - barThickness / 2
                }
            }
            val right = left + sectionWidth
            canvas.drawRoundRect(RectF(left, top, right, bottom), DimensionUtils.dp(2).toFloat(), DimensionUtils.dp(2).toFloat(), skeletonAnimator.paint())
            // Only the showEnds row, row one in onDraw, draws dividers, but they span nearly the
            // whole view height.
            if (segmentStartX >= 0f && showEnds) {
                canvas.drawRect(
                    RectF(segmentStartX, verticalPadding, barThickness + segmentStartX, topForVerticalRects),
                    skeletonAnimator.paint()
                )
                drawSegment(canvas, segmentStartX, sectionWidth, topForVerticalRects)
                canvas.drawRect(
                    RectF(segmentStartX, bottomForVerticalRects, barThickness + segmentStartX, height - verticalPadding),
                    skeletonAnimator.paint()
                )
            }
        }
        if (showEnds) {
            val endX = width - edgeMargin
            val endWallLeft = endX + barThickness
            val endWallRight = barThickness + endWallLeft
            canvas.drawRect(
                RectF(endWallLeft, verticalPadding, endWallRight, topForVerticalRects),
                skeletonAnimator.paint()
            )
            drawSegment(canvas, endWallLeft, sectionWidth, topForVerticalRects)
            canvas.drawRect(
                RectF(endWallLeft, bottomForVerticalRects, endWallRight, height - verticalPadding),
                skeletonAnimator.paint()
            )
        }
    }

    private fun drawSegment(canvas: Canvas, x: Float, sectionWidth: Float, top: Float) {
        // Centres a bar that is sectionWidth plus segmentWidth long on the divider: its midpoint
        // is x - 7 + 10 = x + 3, half a bar thickness.
        val centeredLeft = x - (segmentWidth - barThickness) / 2 - sectionWidth / 2
        val centeredRight = centeredLeft + sectionWidth + segmentWidth
        canvas.drawRect(
            RectF(centeredLeft, top, centeredRight, top + barThickness),
            skeletonAnimator.paint()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Restarts the shimmer for the new size unless it was stopped explicitly or the view is
        // not shown.
        if (!isStopped && isShown) {
            skeletonAnimator.start()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            VISIBLE -> {
                if (!isStopped) {
                    skeletonAnimator.start()
                }
            }

            INVISIBLE, GONE -> skeletonAnimator.stop()
        }
    }
}

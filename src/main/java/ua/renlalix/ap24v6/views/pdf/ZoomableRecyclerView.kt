/*
 * A RecyclerView that draws its children panned and scaled: dispatchDraw translates the canvas by
 * offsetX and offsetY, then scales it by zoomScale. Both onInterceptTouchEvent and onTouchEvent
 * track one active pointer and switch to another finger when that pointer lifts. Each move goes
 * through translate, which adds the drag to the offsets and clamps them between the minimum
 * offsets and zero. Every touch event also goes to scaleDetector, onMeasure records the size from
 * the measure specs, and vertical flings are damped.
 */
package ua.renlalix.ap24v6.views.pdf

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.view.d
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class ZoomableRecyclerView : RecyclerView {

    val scaleDetector = ScaleGestureDetector(context, d(this, 2))

    var offsetX: Float = 0f
    var offsetY: Float = 0f

    var viewWidth: Float = 0f
    var viewHeight: Float = 0f
    var minOffsetX: Float = 0f
    var minOffsetY: Float = 0f

    var lastX: Float = 0f
    var lastY: Float = 0f
    var activePointerId: Int = MotionEvent.INVALID_POINTER_ID

    var zoomScale: Float = 1f

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()

        // At scale 1 the content is never shifted, so any pan left over from zooming is dropped.
        if (zoomScale == 1f) {
            offsetX = 0f
            offsetY = 0f
        }

        // Translating before scaling keeps the offsets in screen pixels, not multiplied by
        // zoomScale; save and restore keep the transform away from later drawing.
        canvas.translate(offsetX, offsetY)
        canvas.scale(zoomScale, zoomScale)
        super.dispatchDraw(canvas)
        canvas.restore()

        invalidate()
    }


    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Vertical fling speed is cut to 70 percent and rounded; e.g. 1001 becomes 700.7, rounded
        // to 701.
        val fixedRatioY = (velocityY * 0.7).roundToInt()
        return super.fling(velocityX, fixedRatioY)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = ev.actionIndex
                lastX = ev.getX(pointerIndex)
                lastY = ev.getY(pointerIndex)
                // The first finger's position becomes the base for the next move's delta.
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Decodes from the action bits which pointer went up.
                val pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)

                if (activePointerId == pointerId) {
                    // When the tracked finger lifts, tracking moves to pointer 0, or to pointer 1
                    // if 0 lifted. The base position is reset to that pointer so the next move
                    // does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastX = ev.getX(newPointerIndex)
                    lastY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                try {
                    // If the tracked pointer cannot be read from this event, the catch falls back
                    // to the first pointer's position.
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    val x = ev.getX(pointerIndex)
                    val y = ev.getY(pointerIndex)

                    translate(x, y)
                } catch (e: Exception) {
                    translate(ev.x, ev.y)
                }
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }

        // Interception is left to the base class. When onTouchEvent gets the same move, lastX and
        // lastY already sit at that point, so the repeat gives a zero delta.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sizes come from the parent's specs, read before the base measure runs.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The base class scrolls the list, but its result is ignored; returning true keeps the
        // whole gesture coming to this view.
        super.onTouchEvent(ev)

        // Every event also reaches the scale detector, whatever the scroll did.
        scaleDetector.onTouchEvent(ev)

        var pointerIndex: Int

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerIndex = ev.actionIndex
                lastX = ev.getX(pointerIndex)
                lastY = ev.getY(pointerIndex)
                activePointerId = ev.getPointerId(0)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                pointerIndex = (ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(pointerIndex)

                if (activePointerId == pointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastX = ev.getX(newPointerIndex)
                    lastY = ev.getY(newPointerIndex)
                    activePointerId = ev.getPointerId(newPointerIndex)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                try {
                    pointerIndex = ev.findPointerIndex(activePointerId)
                    val x = ev.getX(pointerIndex)
                    val y = ev.getY(pointerIndex)

                    translate(x, y)
                } catch (e: Exception) {
                    translate(ev.x, ev.y)
                }
            }

            MotionEvent.ACTION_UP -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }

        return true
    }

    fun translate(x: Float, y: Float) {
        var deltaX = x - lastX
        var deltaY = y - lastY

        offsetX += deltaX
        // While the list can scroll both ways, the vertical drag is reduced by the zoom.
        offsetY += if (canScrollVertically(1) && canScrollVertically(-1)) {
            if (deltaY > 0) {
                floor(deltaY / zoomScale)
            } else {
                ceil(deltaY / zoomScale)
            }
        } else {
            deltaY
        }

        // Each offset stays between its minimum and 0, so panning past the origin stops at 0; e.g.
        // offsetX 12 becomes 0.
        offsetX = when {
            offsetX > 0 -> 0f
            offsetX < minOffsetX -> minOffsetX
            else -> offsetX
        }

        offsetY = when {
            offsetY > 0 -> 0f
            offsetY < minOffsetY -> minOffsetY
            else -> offsetY
        }

        invalidate()

        // The base point moves here, so the next call adds only the new motion.
        lastX = x
        lastY = y
    }
}

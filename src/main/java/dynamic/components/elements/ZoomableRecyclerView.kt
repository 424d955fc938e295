/*
 * Recycler view that pinch-zooms and pans its children by drawing them through a translated and
 * scaled canvas, leaving the list's own layout untouched. Touch events feed the scale detector and
 * a single tracked pointer, and translate turns that pointer's movement into pan offsets clamped
 * to bounds set whenever the scale changes. When a pinch ends, the final scale goes to a
 * PdfAdapter.
 */
package dynamic.components.elements

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

internal open class ZoomableRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val INVALID_POINTER_ID = -1
    }

    private var scaleFactor = 1f
    private var scaleDetector = ScaleGestureDetector(context, ScaleListener())

    private var posX = 0f
    private var posY = 0f
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var width = 0f
    private var height = 0f
    /**
     * Most negative allowed pan offsets, equal to size times (1 minus scale); they stay zero until
     * the first pinch.
     */
    private var maxWidth = 0f
    private var maxHeight = 0f
    private var trackPointer = INVALID_POINTER_ID

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // With no zoom, any leftover pan is dropped so the content sits in its normal position.
        if (scaleFactor == 1f) {
            posX = 0f
            posY = 0f
        }
        canvas.apply { translate(posX, posY) }
        canvas.apply { scale(scaleFactor, scaleFactor) }
        super.dispatchDraw(canvas)
        canvas.restore()
        invalidate()
    }

    // Vertical fling velocity is damped to 70%
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val v = velocityY*0.7
        return super.fling(velocityX, Math.round(v).toInt())

    }

    /**
     * Pointers are tracked here as well, because moves a child receives never reach onTouchEvent;
     * the interception decision itself is left to RecyclerView.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = event.actionIndex
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
                trackPointer = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                // If the tracked id is not in this event, findPointerIndex returns -1 and getX
                // throws, so the event's first pointer is used instead.
                try {
                    val pointerIndex = event.findPointerIndex(trackPointer)
                    translate(event.getX(pointerIndex), event.getY(pointerIndex))
                } catch (ex: Exception) {
                    translate(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                trackPointer = INVALID_POINTER_ID
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                    MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (trackPointer == pointerId) {
                    // When the tracked finger lifts, tracking passes to the other of the first two
                    // pointers and its position becomes the new reference, so the pan does not
                    // jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                    trackPointer = event.getPointerId(newPointerIndex)
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        height = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // RecyclerView handles the event first for its own scrolling, the scale detector then sees
        // every event, and returning true keeps the gesture coming here.
        super.onTouchEvent(event)
        val action = event.actionMasked
        scaleDetector.onTouchEvent(event)

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = event.actionIndex
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
                trackPointer = event.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                try {
                    val pointerIndex = event.findPointerIndex(trackPointer)
                    translate(event.getX(pointerIndex), event.getY(pointerIndex))
                } catch (ex: Exception) {
                    translate(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                trackPointer = INVALID_POINTER_ID
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                    MotionEvent.ACTION_POINTER_INDEX_SHIFT

                val pointerId = event.getPointerId(pointerIndex)

                if (trackPointer == pointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                    trackPointer = event.getPointerId(newPointerIndex)
                }
            }
        }

        return true
    }

    // Pans the zoomed content, keeping the offset within [maxWidth, 0] and [maxHeight, 0]
    fun translate(x: Float, y: Float) {
        // The deltas are measured from the last handled position, which is updated at the end, so
        // each call applies only the motion since the previous one.
        val dx = x - lastTouchX
        val dy = y - lastTouchY
        posX += dx

        // Only while the list can scroll both ways is the vertical step divided by the scale and
        // rounded toward zero; at either end the full step pans the zoomed content.
        if (canScrollVertically(1) && canScrollVertically(-1)) {
            val offset = if (dy > 0) Math.floor(dy.toDouble() / scaleFactor) else Math.ceil(dy.toDouble() / scaleFactor)
            posY += offset.toFloat()
        } else {
            posY += dy
        }

        // Clamp example: at scale 2 on a 1000 px wide view maxWidth is -1000, so a posX of 50
        // becomes 0 and -1200 becomes -1000.
        if (0 < posX) {
            posX = 0f
        } else if (maxWidth > posX) {
            posX = maxWidth
        }

        if (0 < posY) {
            posY = 0f
        } else if (maxHeight > posY) {
            posY = maxHeight
        }

        invalidate()

        lastTouchX = x
        lastTouchY = y
    }


    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val prevScaleFactor = scaleFactor
            // The per-event factor is multiplied in and then clamped to 1..5, so the maxWidth and
            // maxHeight computed next are never positive.
            scaleFactor *= detector.scaleFactor
            scaleFactor = max(1f, min(scaleFactor, 5f))

            maxWidth = width - scaleFactor * width
            maxHeight = height - scaleFactor * height

            val scaleChange: Float = (scaleFactor / prevScaleFactor)

            val px = detector.focusX
            val py = detector.focusY
            // Shifts the offset so the point under the pinch focus stays in place: with posX 0,
            // focus 100 and scale going from 1 to 2, posX becomes -100.
            posX += (posX - px) * (scaleChange - 1)
            posY += (posY - py) * (scaleChange - 1)

            invalidate()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)

            // Passing the final scale to a PdfAdapter triggers one full re-render per pinch rather
            // than one on every scale step.
            if (adapter is PdfAdapter) {
                (adapter as PdfAdapter).scaleFactor = scaleFactor
            }
        }
    }
}

/*
 * Adds a drawn zoom and pan to a RecyclerView. dispatchDraw shifts the canvas by
 * translationX/translationY and scales it by zoomScale before children draw, so layout and
 * scrolling still work in unscaled coordinates. onInterceptTouchEvent and onTouchEvent both track
 * one active pointer's last position and pass moves to translate, which updates and clamps the
 * offsets. Every event reaching onTouchEvent also goes to a ScaleGestureDetector. Vertical fling
 * speed is reduced before RecyclerView handles it.
 */
package pdfviewer.pdf_viewer.zoomrecyclerView

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import androidx.recyclerview.widget.RecyclerView

import com.yalantis.ucrop.view.d

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class ZoomableRecyclerView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Horizontal pan offset in pixels, applied before scaling. translate keeps it between
     * minTranslationX and 0.
     */
    @JvmField
    var translationX = 0f
    @JvmField
    var translationY = 0f
    /**
     * Taken from the measure specs on each measure, before the superclass measures.
     */
    var viewportWidth = 0f
    var viewportHeight = 0f
    /**
     * Lower bounds for the pan offsets. The upper bound is 0, so content can only be shifted left
     * or up.
     */
    var minTranslationX = 0f
    var minTranslationY = 0f
    /**
     * Position of the active pointer at the last handled event. The next move's delta is measured
     * from here.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f
    /**
     * Id of the pointer whose movement drives panning. It is INVALID_POINTER_ID when no gesture is
     * in progress.
     */
    var activePointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Scale used in dispatchDraw and the divisor for vertical pan deltas. At 1, the pan offsets
     * are reset on each draw.
     */
    var zoomScale = 1f
    val scaleDetector = ScaleGestureDetector(context, d(this, 1))

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        viewportWidth = MeasureSpec.getSize(widthSpec).toFloat()
        viewportHeight = MeasureSpec.getSize(heightSpec).toFloat()
        super.onMeasure(widthSpec, heightSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Resetting at scale 1 means content that is not zoomed is always drawn unshifted.
        if (zoomScale == 1f) {
            translationX = 0f
            translationY = 0f
        }
        // Translation is applied before scaling. At zoom 2 with translationX -100, a child at x 80
        // is drawn at -100 + 160 = 60.
        canvas.translate(translationX, translationY)
        canvas.scale(zoomScale, zoomScale)
        super.dispatchDraw(canvas)
        canvas.restore()
        // Asks for another draw after each draw, so drawing repeats while the view is shown.
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // RecyclerView's own scrolling runs first. Its result is ignored, and returning true keeps
        // the rest of the gesture coming to this view.
        super.onTouchEvent(event)
        val action = event.actionMasked

        scaleDetector.onTouchEvent(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = event.actionIndex
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
                activePointerId = event.getPointerId(0)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_MOVE -> {
                try {
                    // findPointerIndex returns -1 for an invalid or lifted id, and getX(-1)
                    // throws. The catch then pans with the first pointer's coordinates.
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    val x = event.getX(pointerIndex)
                    val y = event.getY(pointerIndex)
                    translate(x, y)
                } catch (e: Exception) {
                    translate(event.x, event.y)
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (activePointerId == pointerId) {
                    // When the active pointer lifts, the other of the first two pointers takes
                    // over: index 0 hands over to 1, any other index to 0. Resetting lastTouch
                    // stops the next delta from jumping.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
        }

        return true
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical speed is reduced, for example 1000 px/s becomes 700. Horizontal speed
        // passes through unchanged.
        val scaledVelocityY = (velocityY * 0.7).roundToInt()
        return super.fling(velocityX, scaledVelocityY)
    }

    /**
     * Runs the same pointer tracking as onTouchEvent, so panning follows touches that start on
     * child rows. Whether to intercept is still decided by RecyclerView.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val pointerIndex = event.actionIndex
                lastTouchX = event.getX(pointerIndex)
                lastTouchY = event.getY(pointerIndex)
                activePointerId = event.getPointerId(0)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }

            MotionEvent.ACTION_MOVE -> {
                try {
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    val x = event.getX(pointerIndex)
                    val y = event.getY(pointerIndex)
                    translate(x, y)
                } catch (e: Exception) {
                    translate(event.x, event.y)
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = event.getPointerId(pointerIndex)
                if (activePointerId == pointerId) {
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = event.getX(newPointerIndex)
                    lastTouchY = event.getY(newPointerIndex)
                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    // Pans the content by the pointer movement, clamped to the allowed range.
    fun translate(x: Float, y: Float) {
        val dx = x - lastTouchX
        val dy = y - lastTouchY
        translationX += dx
        // The vertical delta is divided by zoomScale only while the list can scroll both ways. At
        // zoom 2, dy 7 gives 3 and dy -7 gives -3. At the top or bottom the full delta is used.
        translationY += if (canScrollVertically(1) && canScrollVertically(-1)) {
            if (dy > 0) floor(dy.toDouble() / zoomScale).toFloat() else ceil(dy.toDouble() / zoomScale).toFloat()
        } else {
            dy
        }
        // Clamps each offset to the range minTranslation..0. With minTranslationX -200, -250
        // becomes -200 and 10 becomes 0.
        if (translationX > 0) {
            translationX = 0f
        } else if (translationX < minTranslationX) {
            translationX = minTranslationX
        }
        if (translationY > 0) {
            translationY = 0f
        } else if (translationY < minTranslationY) {
            translationY = minTranslationY
        }
        invalidate()

        // Stored after the clamp, so movement pushed against a bound is dropped rather than saved
        // up.
        lastTouchX = x
        lastTouchY = y
    }
}

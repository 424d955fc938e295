package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import ua.renlalix.ap24.R
import kotlin.math.abs

/**
 * A template row whose front part (rlTemplate) slides left to reveal the action buttons behind it
 * (llContainer). Opening one row closes the others: the swipe listener, the templates adapter,
 * keeps which template is open.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField var revealTarget: RevealTarget? = null
    @JvmField var templateId: Long = -1L

    /** The id of the template bound to this row. */
    var itemId: Long?
        get() = templateId
        set(value) { templateId = value ?: -1L }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false
    private var opened = false

    private val frontView: View? get() = findViewById(R.id.rlTemplate)
    private val revealWidth: Int get() = findViewById<View>(R.id.llContainer)?.width?.takeIf { it > 0 } ?: width / 3

    fun setSwipeListener(target: RevealTarget) {
        revealTarget = target
    }

    fun open(animated: Boolean) {
        move(-revealWidth.toFloat(), animated)
        if (!opened) {
            opened = true
            if (revealTarget != null) post(RevealRunnable(this, 0))
        }
    }

    /** Slides the front part back over the buttons. */
    fun closeAnyButton(animated: Boolean) {
        move(0f, animated)
        if (opened) {
            opened = false
            if (revealTarget != null) post(RevealRunnable(this, 1))
        }
    }

    fun c(animated: Boolean) = closeAnyButton(animated)

    private fun move(x: Float, animated: Boolean) {
        val front = frontView ?: return
        if (animated) front.animate().translationX(x).setDuration(200L).start() else front.translationX = x
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val front = frontView ?: return super.onTouchEvent(event)
        val start = if (opened) -revealWidth.toFloat() else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> front.translationX = (start + event.x - downX).coerceIn(-revealWidth.toFloat(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Past half of the buttons' width the row stays open, otherwise it closes.
                if (front.translationX < -revealWidth / 2f) open(true) else closeAnyButton(true)
            }
        }
        return true
    }
}

package ua.renlalix.ap24v6.tooltip

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.camera2.internal.t
import ua.renlalix.ap24v6.services.scanner.TooltipHideListener

/**
 * A tooltip bubble shown over the decor view next to an anchor (see TooltipHelper): the text on
 * a rounded bubble whose arrow points at the anchor. Sizes are in pixels.
 */
class TooltipView(context: Context) : FrameLayout(context) {

    private val textView = TextView(context)

    var textSize = 0
    /** The size of the text's first word, which stands out as its title. */
    var textSizeWord = 0
    var paddingHorizontal = 0
    var paddingVertical = 0
    /** The arrow's width. */
    var paddingArrowHorizontal = 0
    /** The arrow's height. */
    var paddingArrowVertical = 0

    /** The full-screen touch overlay under the tooltip; release() takes it off the decor view. */
    lateinit var surface: t

    private var autoHide = false
    private var duration = 0L
    private var color = 0
    private var corner = 0
    private var distanceWithView = 0
    private var listenerHide: TooltipHideListener? = null
    var position = TooltipPosition.BOTTOM
        private set

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setAutoHide(autoHide: Boolean) {
        this.autoHide = autoHide
    }

    /** The fade time of showing and hiding, and how long an auto-hidden tooltip stays. */
    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setClickToHide(clickToHide: Boolean) {
        setOnClickListener(if (clickToHide) OnClickListener { dismiss() } else null)
    }

    fun setText(text: String) {
        val firstWordEnd = text.indexOf(' ').let { if (it < 0) text.length else it }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        textView.text = SpannableString(text).apply {
            if (textSizeWord > 0) setSpan(AbsoluteSizeSpan(textSizeWord), 0, firstWordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setCorner(corner: Int) {
        this.corner = corner
    }

    fun setListenerHide(listener: TooltipHideListener?) {
        listenerHide = listener
    }

    fun setDistanceWithView(distance: Int) {
        distanceWithView = distance
    }

    fun setPosition(position: TooltipPosition) {
        this.position = position
    }

    /** Back to the state before showing: detached, transparent and not moved. */
    fun reset() {
        animate().cancel()
        (parent as? ViewGroup)?.removeView(this)
        alpha = 0f
        translationX = 0f
        translationY = 0f
    }

    /**
     * Places the bubble beside [anchor] (in the coordinates of [container]): below it for BOTTOM,
     * above it for TOP, centred on it and kept inside the container, then fades it in.
     */
    fun showNextTo(anchor: android.graphics.Rect, container: ViewGroup) {
        val arrowUp = position == TooltipPosition.BOTTOM
        background = BubbleDrawable(if (arrowUp) 3 else 1, color).also {
            it.cornerRadius = corner.toFloat()
            it.arrowWidth = paddingArrowHorizontal
            it.arrowHeight = paddingArrowVertical
        }
        textView.setPadding(
            paddingHorizontal,
            paddingVertical + if (arrowUp) paddingArrowVertical else 0,
            paddingHorizontal,
            paddingVertical + if (arrowUp) 0 else paddingArrowVertical
        )
        measure(
            MeasureSpec.makeMeasureSpec(container.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(container.height, MeasureSpec.AT_MOST)
        )
        val maxX = (container.width - measuredWidth).coerceAtLeast(0)
        translationX = (anchor.centerX() - measuredWidth / 2).coerceIn(0, maxX).toFloat()
        translationY = if (arrowUp) {
            (anchor.bottom + distanceWithView).toFloat()
        } else {
            (anchor.top - distanceWithView - measuredHeight).toFloat()
        }
        animate().alpha(1f).setDuration(duration).start()
        if (autoHide) postDelayed({ dismiss() }, duration + AUTO_HIDE_DELAY)
    }

    /** Fades the tooltip out and takes it and its touch overlay off the screen. */
    fun dismiss() {
        animate().alpha(0f).setDuration(duration).withEndAction {
            (parent as? ViewGroup)?.removeView(this)
            if (this::surface.isInitialized) surface.release()
            listenerHide?.onHide()
        }.start()
    }

    private companion object {
        const val AUTO_HIDE_DELAY = 4000L
    }
}

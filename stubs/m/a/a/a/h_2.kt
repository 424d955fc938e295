// Stands in for the builder of a tap-target prompt library (m.a.a.a.h_2), which is not served: g_2(activity) starts a
// prompt that covers the activity's window in the background colour, leaves a clear rectangle around the target view
// and shows a title and a description beside it; S() shows it.
package m.a.a.a

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class h_2 private constructor(private val activity: Activity) {

    private var targetId = View.NO_ID
    private var primaryText: String? = null
    private var primaryTextSizeRes = 0
    private var secondaryText: String? = null
    private var secondaryTextSizeRes = 0
    private var textPaddingDp = 0
    private var primaryTextColour = Color.WHITE
    private var secondaryTextColour = Color.WHITE
    private var backgroundColour = Color.argb(244, 63, 81, 181)
    private var focal: m.a.a.a.o.i = m.a.a.a.o.i.b_2()
    private var dismissOnTap = true
    private var captureTouchOnFocal = false
    private var idleAnimation = true
    private var backButtonDismiss = false

    /** The view the prompt points at, by id in the activity. */
    fun j(id: Int): h_2 = apply { targetId = id }

    /** The title. */
    fun a(text: String): h_2 = apply { primaryText = text }

    /** The title's text size, a dimension resource. */
    fun f(sizeRes: Int): h_2 = apply { primaryTextSizeRes = sizeRes }

    /** Whether any tap closes the prompt. */
    fun b(dismiss: Boolean): h_2 = apply { dismissOnTap = dismiss }

    /** The description. */
    fun b(text: String): h_2 = apply { secondaryText = text }

    /** The description's text size, a dimension resource. */
    fun i(sizeRes: Int): h_2 = apply { secondaryTextSizeRes = sizeRes }

    /** Space between the focal rectangle and the texts, in dp. */
    fun d(paddingDp: Int): h_2 = apply { textPaddingDp = paddingDp }

    fun e(colour: Int): h_2 = apply { primaryTextColour = colour }

    fun h(colour: Int): h_2 = apply { secondaryTextColour = colour }

    /** Whether a tap on the focal stays with the prompt; otherwise it also goes to the target view. Null keeps the default. */
    fun a(capture: Boolean?): h_2 = apply { if (capture != null) captureTouchOnFocal = capture }

    /** The background shape; the rectangle background is the only one, covering the window. */
    fun a(background: m.a.a.a.o.h): h_2 = this

    /** Whether the focal's ring pulses while the prompt waits. */
    fun a(animate: Boolean): h_2 = apply { idleAnimation = animate }

    fun b(colour: Int): h_2 = apply { backgroundColour = colour }

    fun a(promptFocal: m.a.a.a.o.i): h_2 = apply { focal = promptFocal }

    /** Whether the back button closes the prompt. Null keeps the default. */
    fun b(dismiss: Boolean?): h_2 = apply { if (dismiss != null) backButtonDismiss = dismiss }

    /** Shows the prompt; nothing is shown when the target view is not in the activity. */
    fun S(): h_2 {
        val target = activity.findViewById<View>(targetId) ?: return this
        val root = activity.window?.decorView as? ViewGroup ?: return this
        val prompt = PromptView(target, root)
        root.addView(prompt, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        prompt.requestFocus()
        return this
    }

    @SuppressLint("ViewConstructor")
    private inner class PromptView(private val target: View, private val root: ViewGroup) : View(activity) {

        private val density = resources.displayMetrics.density
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = backgroundColour }
        private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2 * density
            color = primaryTextColour
        }
        private val primaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = primaryTextColour
            textSize = sizeOf(primaryTextSizeRes, 20f)
            isFakeBoldText = true
        }
        private val secondaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = secondaryTextColour
            textSize = sizeOf(secondaryTextSizeRes, 16f)
        }
        private val focalRect = RectF()
        private val path = Path()
        private val location = IntArray(2)
        private val ownLocation = IntArray(2)
        private var pulse = 0f
        private val animator: ValueAnimator? = if (idleAnimation && focal.drawRipple) {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener { pulse = it.animatedValue as Float; invalidate() }
            }
        } else null

        init {
            isFocusable = true
            isFocusableInTouchMode = true
            isClickable = true
        }

        private fun sizeOf(res: Int, defaultSp: Float): Float =
            if (res != 0) resources.getDimension(res) else defaultSp * resources.displayMetrics.scaledDensity

        private fun layout(text: String?, paint: TextPaint, width: Int): StaticLayout? =
            text?.takeIf { it.isNotEmpty() }?.let {
                StaticLayout.Builder.obtain(it, 0, it.length, paint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
            }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            animator?.start()
        }

        override fun onDetachedFromWindow() {
            animator?.cancel()
            super.onDetachedFromWindow()
        }

        private fun updateFocal() {
            target.getLocationInWindow(location)
            getLocationInWindow(ownLocation)
            val padding = focal.targetPaddingDp * density
            val left = (location[0] - ownLocation[0]).toFloat()
            val top = (location[1] - ownLocation[1]).toFloat()
            focalRect.set(left - padding, top - padding, left + target.width + padding, top + target.height + padding)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            updateFocal()
            val radius = focal.cornerRadiusPx
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            path.addRoundRect(focalRect, radius, radius, Path.Direction.CW)
            canvas.drawPath(path, backgroundPaint)
            if (focal.drawRipple) {
                val grow = pulse * 4 * density
                ringPaint.alpha = (255 * (1f - pulse * 0.6f)).toInt()
                canvas.drawRoundRect(
                    focalRect.left - grow, focalRect.top - grow, focalRect.right + grow, focalRect.bottom + grow,
                    radius + grow, radius + grow, ringPaint
                )
            }
            val margin = 16 * density
            val textWidth = (width - 2 * margin).toInt().coerceAtLeast(1)
            val title = layout(primaryText, primaryPaint, textWidth)
            val description = layout(secondaryText, secondaryPaint, textWidth)
            val gap = 8 * density
            val textHeight = (title?.height ?: 0) + (description?.height ?: 0) + if (title != null && description != null) gap else 0f
            val padding = textPaddingDp * density
            // The texts go below the target when it sits in the upper half of the window, else above it.
            var y = if (focalRect.centerY() < height / 2f) focalRect.bottom + padding else focalRect.top - padding - textHeight
            title?.let {
                canvas.save(); canvas.translate(margin, y); it.draw(canvas); canvas.restore()
                y += it.height + gap
            }
            description?.let { canvas.save(); canvas.translate(margin, y); it.draw(canvas); canvas.restore() }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked != MotionEvent.ACTION_UP) return true
            val onFocal = focalRect.contains(event.x, event.y)
            if (onFocal && !captureTouchOnFocal) {
                dismiss()
                target.performClick()
            } else if (dismissOnTap) {
                dismiss()
            }
            return true
        }

        override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && backButtonDismiss) {
                dismiss()
                return true
            }
            return super.onKeyUp(keyCode, event)
        }

        fun dismiss() {
            root.removeView(this)
        }
    }

    companion object {
        /** A prompt for a view of activity. */
        @JvmStatic
        fun g_2(activity: Activity): h_2 = h_2(activity)
    }
}

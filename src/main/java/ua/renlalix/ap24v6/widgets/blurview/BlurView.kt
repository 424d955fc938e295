package ua.renlalix.ap24v6.widgets.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A frame that shows a blurred copy of what lies under it in rootView, drawn by its
 * BlurViewController once setupWith has given it the root and the blur algorithm. Until then it
 * draws as a plain frame.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var blurController: BlurController? = null
        private set

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurController {
        blurController?.destroy()
        return BlurViewController(this, rootView, algorithm).also { blurController = it }
    }

    override fun draw(canvas: Canvas) {
        // The controller draws the blurred background first; it answers false when this canvas is
        // its own one, which must not get the children drawn into it.
        if (blurController?.drawInto(canvas) != false) {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        blurController?.updateSize()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blurController?.setPreDrawListenerEnabled(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        blurController?.setPreDrawListenerEnabled(false)
    }
}

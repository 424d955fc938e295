/*
 * Runs once, just before the tooltip overlay's first draw, to place the tip. It unregisters
 * itself, then starts an endlessly reversing pulse animator stored on the view. Next it measures
 * the anchor's visible rectangle, attaches the tip view and records that rectangle as the anchor
 * position. Finally it builds a themed bubble whose arrow side follows the overlay's axis and
 * posts the remaining placement work to the view's message queue.
 */
package ua.renlalix.ap24v6.tooltip

import android.graphics.Rect
import android.graphics.RectF
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ValueAnimator
import android.widget.FrameLayout

import androidx.camera.camera2.internal.w
import androidx.core.view.a0

import kotlin.jvm.internal.Ref
import kotlin.math.max

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

class AnchorPreDrawListener(
    private val controller: TipsPresenter,
    private val listenerRef: Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener>
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // TipsPresenter.show fills the ref right after constructing this listener, so the listener
        // can remove itself here and this body runs only once.
        controller.tipsView.viewTreeObserver.removeOnPreDrawListener(listenerRef.element)
        val tipsView = controller.tipsView
        val anchorView = tipsView.anchorView
        val tipView = tipsView.tipView
        // Both views are copied in by TipsViewBuilder.build; a TipsView assembled any other way
        // must set them before it is attached.
        if (anchorView == null || tipView == null) {
            throw IllegalStateException("anchorView and tipView should be initialized")
        }

        // The pulse runs from 1 up to the target shape's max scale over 360 ms and back again,
        // forever. With no target the end value is 1, so the animation changes nothing.
        val maxScale = tipsView.tipTarget?.shape?.getMaxScale() ?: 1f
        ValueAnimator.ofFloat(1f, maxScale).also {
            tipsView.floatAnimator = it
            it.duration = 360L
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener(a0(tipsView, 5))

            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.start()
        }
        val bounds = Rect()
        // The rectangle is in window coordinates; ViewTipTarget later translates the canvas by its
        // left and top.
        anchorView.getGlobalVisibleRect(bounds)
        tipView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        tipsView.addView(tipView)
        // For an anchor visible from (20,300) to (120,340), this passes center 70,320, the larger
        // side 100, and the whole rectangle as floats.
        val position = TooltipLayout(
            bounds.centerX(),
            bounds.centerY(),
            max(bounds.width(), bounds.height()).toFloat(),
            RectF(bounds)
        )

        tipsView.anchorPosition = position
        // BOTTOM gives alignment 3, which BubbleDrawable draws with the arrow above the box. Every
        // other axis gives 1, with the arrow below.
        val bubble = BubbleDrawable(
            if (tipsView.axis == TooltipPosition.BOTTOM)
                3
            else
                1,
            ThemeUtilsPb.getColorByAttr(
                tipsView.context,
                R.attr.pb_secondaryColor_attr
            )
        ).also {
            // These sizes are read only when the drawable draws or changes bounds, so setting them
            // after construction is enough.
            it.cornerRadius = getDpToPx(8f)
            it.arrowHeight = getDpToPx(8)
            it.arrowWidth = getDpToPx(16)
        }

        tipsView.post(
            w(
                tipView, Rect(), tipsView, bounds, position, bubble, 2
            )
        )
        // Returning true lets the current frame continue drawing.
        return true
    }
}

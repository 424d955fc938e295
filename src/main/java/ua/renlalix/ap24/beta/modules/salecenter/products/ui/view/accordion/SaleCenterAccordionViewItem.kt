/*
 * Shows a title and description from an AccordionItem and opens or closes the description with an
 * animation when the title row is tapped. Setting accordionItem fills both texts. Each tap
 * measures the description's full height, animates its height toward or away from zero based on
 * the item's current isExpand, flips isExpand, and then rotates the arrow to match the new state.
 * The expanded state is kept on the item, not in the view, and listenerExpand is told the view's
 * bottom once each height animation ends.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.accordion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import ua.renlalix.ap24.beta.LayoutRes
import ua.renlalix.ap24.beta.ViewIds
import ua.renlalix.ap24.beta.modules.salecenter.products.model.AccordionItem
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView
import ua.renlalix.ap24.beta.views.RobotoRegularTextView

class SaleCenterAccordionViewItem constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSaleCenterView(context, attrs, defStyle) {

    /**
     * Setting the item only rebinds the texts; the item's isExpand is not applied to the
     * description height here.
     */
    var accordionItem: AccordionItem? = null
        set(value) {
            field = value
            bindTexts()
        }

    /**
     * Receives the view's bottom edge, read when a height animation finishes.
     */
    var listenerExpand: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_accodrion_item_view, this)

        // The description is measured with its width capped at `right` and its height
        // unconstrained, so measuredHeight is the full text height even while the laid-out height
        // is 0.
        findViewById<RelativeLayout>(ViewIds.rlTitle)!!.setOnClickListener {
            // Measure the description to get its full height for the expand/collapse animation
            findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.measure(
                View.MeasureSpec.makeMeasureSpec(right, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.UNSPECIFIED
            )
            // The direction uses the state from before the toggle: an expanded item animates from
            // the full height to 0, and a collapsed one animates from 0 to the full height.
            if (accordionItem?.isExpand == true) {
                animateDescriptionHeight(findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.measuredHeight, 0)
            } else {
                animateDescriptionHeight(0, findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.measuredHeight)
            }
            // The flip runs before rotateArrow so the arrow reads the new state; for example, a
            // collapsed item becomes expanded and the arrow turns to 180.
            accordionItem?.let {
                it.isExpand = !it.isExpand
            }
            rotateArrow()
        }
    }

    private fun rotateArrow() {
        val targetRotation = if (accordionItem?.isExpand == true) 180 else 0
        findViewById<AppCompatImageView>(ViewIds.ivArrow)!!.animate()
            .rotation(targetRotation.toFloat())
            .setDuration(350)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Each frame writes the value into the description's layout height and requests layout; the
     * 350 ms duration matches the arrow rotation.
     */
    private fun animateDescriptionHeight(from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.layoutParams.height = animatedValue
                findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    listenerExpand?.invoke(bottom)
                }
            })
            start()
        }
    }

    /**
     * With a null item, both texts are set to null.
     */
    private fun bindTexts() {
        findViewById<RobotoRegularTextView>(ViewIds.tvTitle)!!.text = accordionItem?.title
        findViewById<RobotoRegularTextView>(ViewIds.tvDescription)!!.text = accordionItem?.description
    }
}

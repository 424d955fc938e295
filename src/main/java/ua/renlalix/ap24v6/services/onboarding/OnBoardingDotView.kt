/*
 * Shows a row of page-indicator dots as ImageViews and recolours them as the selection moves.
 * setDots builds the dots list that selectDot walks, and it replaces any earlier dots and child
 * views.
 */
package ua.renlalix.ap24v6.services.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getDpToPx

class OnBoardingDotView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val dots: MutableList<ImageView> = mutableListOf()

    /**
     * Dots before position show as active, the dot at position as selected, and later dots as not
     * active; with 4 dots and position 2 that gives active, active, selected, not active.
     */
    fun selectDot(position: Int) {
        dots.forEachIndexed { index, iv ->
            iv.setImageResource(getDrawable(index, position)) }
    }

    private fun getDrawable(index: Int, selectedPos: Int): Int {
        if (index < selectedPos) {
            return R.drawable.ic_active_dot
        }
        if (index == selectedPos) {
            return R.drawable.ic_selected_dot
        }
        return R.drawable.ic_not_active_dot
    }

    fun setDots(count: Int) {
        if (dots.isNotEmpty()) {
            dots.clear()
        }
        if (childCount > 0) {
            removeAllViews()
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(getDpToPx(2), 0, getDpToPx(2), 0)
        // A count of zero or less leaves the row empty; otherwise the first dot starts selected,
        // and every dot gets 2 dp on each side.
        for (i in 1..count) {
            val iv = ImageView(context)
            if (i == 1) {
                iv.setImageResource(R.drawable.ic_selected_dot)
            } else {
                iv.setImageResource(R.drawable.ic_not_active_dot)
            }
            addView(iv, params)
            dots.add(iv)
        }
    }

}

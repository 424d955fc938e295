/*
 * A DrawerLayout whose measure pass lets drawers span almost the full width. Content children with
 * no gravity fill the layout minus their margins. Each drawer child is measured against the parent
 * width reduced by its horizontal margins plus a fixed 44 dp. Exact width and height specs are
 * required, and drawers without a horizontal gravity are rejected.
 */
package ua.renlalix.ap24v6.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import ua.renlalix.core.utils.dpToPx

class FullDrawerLayout(context: Context, attr: AttributeSet?) : DrawerLayout(context, attr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Throws for AT_MOST or UNSPECIFIED specs, such as those from a wrap_content parent or a
        // scrolling container.
        if (widthMode != View.MeasureSpec.EXACTLY || heightMode != View.MeasureSpec.EXACTLY) {
            throw IllegalArgumentException(
                    "DrawerLayout must be measured with MeasureSpec.EXACTLY.")
        }

        setMeasuredDimension(widthSize, heightSize)

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childLayoutParams = child.layoutParams as DrawerLayout.LayoutParams

                // Content children are measured exactly at the layout size minus their margins.
                // For example, a 1080 px width with 16 px side margins gives 1048 px.
                if ((child.layoutParams as DrawerLayout.LayoutParams).gravity == Gravity.NO_GRAVITY) {
                    val drawerWidthSpec = View.MeasureSpec.makeMeasureSpec(widthSize - childLayoutParams.leftMargin - childLayoutParams.rightMargin,
                            View.MeasureSpec.EXACTLY)
                    val drawerHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSize - childLayoutParams.topMargin - childLayoutParams.bottomMargin,
                            View.MeasureSpec.EXACTLY)

                    child.measure(drawerWidthSpec, drawerHeightSpec)
                } else {
                    val drawerGravity = (child.layoutParams as DrawerLayout.LayoutParams).gravity
                    val absGravity = Gravity.getAbsoluteGravity(drawerGravity, child.layoutDirection)
                    // Gravity is resolved against layout direction, so START and END map to LEFT
                    // or RIGHT; a vertical-only gravity fails here.
                    if ((absGravity and Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
                        throw IllegalStateException("Child " + child + " at index " + i +
                                " does not have a valid layout_gravity - must be Gravity.LEFT, " +
                                "Gravity.RIGHT or Gravity.NO_GRAVITY")
                    }

                    Gravity.getAbsoluteGravity((child.layoutParams as DrawerLayout.LayoutParams).gravity, child.layoutDirection)

                    // Margins plus the 44 dp go in as padding, so a match_parent drawer gets the
                    // width minus that gap. If 44 dp is 132 px, a 1080 px layout with no margins
                    // gives a 948 px drawer.
                    val drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                            childLayoutParams.leftMargin + childLayoutParams.rightMargin
                                    + DRAWER_WIDTH_PX,
                            childLayoutParams.width)
                    val drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                            childLayoutParams.topMargin + childLayoutParams.bottomMargin,
                            childLayoutParams.height)
                    child.measure(drawerWidthSpec, drawerHeightSpec)
                }
            }
        }
    }

    companion object {
        @JvmField
        val DRAWER_WIDTH_PX = 44.dpToPx
    }
}

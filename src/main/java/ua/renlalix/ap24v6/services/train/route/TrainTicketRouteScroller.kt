/*
 * Smooth-scrolls the route list so that the target item lands at the top of the viewport, 16dp
 * below the top padding. Layout managers that can't scroll vertically get a zero offset.
 */
package ua.renlalix.ap24v6.services.train.route

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.core.utils.dpToPx

class TrainTicketRouteScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        val lm = layoutManager ?: return 0
        return when {
            lm.canScrollVertically() -> {
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Margins are added so the whole item, not only its decorated bounds, is measured
                // against the padded viewport.
                val top = (lm.getDecoratedTop(view) - params.topMargin)
                val bottom = (lm.getDecoratedBottom(view) + params.bottomMargin)
                val viewportTop = lm.paddingTop
                val viewportBottom = lm.height - lm.paddingBottom
                // Leave a 16dp gap above the target item when it snaps to the top
                calculateDtToFit(top - 16.dpToPx, bottom, viewportTop, viewportBottom, snapPreference)
            }

            else -> 0
        }
    }
}

/*
 * A vertical LinearLayoutManager whose scroll steps are scaled before the base class performs
 * them. The base class's return value is passed back as the distance consumed.
 */
package ua.renlalix.ap24v6.views.pdf

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor

class CustomizableScrollLinearLayoutManager : LinearLayoutManager {

    var scaleFactor: Float = 0f

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Layouts inflated from XML start unscaled; the code constructor leaves the value for the
        // caller to set.
        scaleFactor = 1f
    }

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
            super(context, orientation, reverseLayout)

    // The vertical scroll distance is divided by scaleFactor.
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Rounding toward zero keeps a step from growing: with scaleFactor 2, dy 5 becomes 2 and
        // dy -5 becomes -2.
        val scrolled = if (dy > 0) {
            floor(dy / scaleFactor)
        } else {
            ceil(dy / scaleFactor)
        }.toInt()

        return super.scrollVerticallyBy(scrolled, recycler, state)
    }
}

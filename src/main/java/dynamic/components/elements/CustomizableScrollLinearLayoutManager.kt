/*
 * Linear layout manager that divides each vertical scroll delta by a settable factor before the
 * normal scrolling runs, so the list moves less per gesture when the factor is above 1.
 */
package dynamic.components.elements

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.floor

class CustomizableScrollLinearLayoutManager: LinearLayoutManager {

    var scaleFactror = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    // Scroll distance is divided by the zoom factor so zoomed content scrolls proportionally slower
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Rounding toward zero on both signs keeps small deltas from growing: with factor 2, dy 7
        // gives 3 and dy -7 gives -3.
        return super.scrollVerticallyBy(if (dy > 0) {
            floor(dy.toDouble() / scaleFactror)
        } else {
            ceil(dy.toDouble() / scaleFactror)
        }.toInt(), recycler, state)
    }

}

/*
 * A vertical LinearLayoutManager whose scroll steps are divided by scaleFactor before being
 * applied. A factor above 1 moves the list less for each drag.
 */
package pdfviewer.pdf_viewer.zoomrecyclerView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil
import kotlin.math.floor

class CustomizableScrollLinearLayoutManager : LinearLayoutManager {

    /**
     * PdfPlatformView sets this to 1, which leaves scroll distances unchanged.
     */
    var scaleFactor: Float = 1f

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context) : super(context)

    // Divides the scroll distance by the scale factor, rounding towards zero.
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val modifiedDy = if (dy > 0) {
            floor(dy.toDouble() / scaleFactor)
        } else {
            ceil(dy.toDouble() / scaleFactor)
        }
        // With scaleFactor 2, dy 5 becomes 2 and dy -5 becomes -2. The returned value is the
        // reduced distance, not the original dy.
        return super.scrollVerticallyBy(modifiedDy.toInt(), recycler, state)
    }
}

/*
 * Gives each RecyclerView grid cell horizontal insets by column, plus a bottom gap of twice
 * spacing. The column is the binding adapter position modulo spanCount. The first column gets no
 * left inset, the last column gets no right inset, and inner columns get spacing on both sides.
 */
package ua.renlalix.ap24v6.qr

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    /**
     * Set when a first-column item is measured and cleared by the other columns, so this flag
     * carries state from one getItemOffsets call to the next.
     */
    private var startOfRow = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, viewState: RecyclerView.State) {
        val rowWidth = parent.width / spanCount
        val lp: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        val adapterPosition = lp.bindingAdapterPosition
        if (adapterPosition < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = 0
        }

        // With spanCount 3, position 3 gives 0 (left 0, right spacing). Position 5 meets
        // (5+1)%3==0 (left spacing, right 0). Position 4 is inner (spacing on both sides).
        val scrollPosition: Int = adapterPosition % spanCount
        if (scrollPosition == 0) {
            outRect.left = 0
            outRect.right = spacing
            startOfRow = true

        } else if ((adapterPosition + 1) % spanCount == 0) {
            startOfRow = false
            outRect.right = 0
            outRect.left = spacing

        } else if (startOfRow) {
            startOfRow = false
            outRect.left = spacing
            if ((adapterPosition + 2) % spanCount == 0) {
                outRect.right = spacing
            } else {
                outRect.right = spacing
            }
        } else {
            if ((adapterPosition + 2) % spanCount == 0) {
                startOfRow = false
                outRect.left = spacing
                outRect.right = spacing
            } else {
                startOfRow = false
                outRect.left = spacing
                outRect.right = spacing
            }
        }
        outRect.bottom = spacing * 2
    }
}

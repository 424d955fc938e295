/*
 * Adds spacing around RecyclerView items, with the layout chosen by mode. Mode 0 copies each
 * view's own padding into its offsets and replaces the first item's top and the last item's bottom
 * with spacing. Mode 1 puts spacing on the left and right of every item. Any other mode puts
 * spacing below every item and above the first one.
 */
package ua.renlalix.ap24v6.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int, private val mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)

                val count = state.itemCount
                val itemPosition = parent.getChildAdapterPosition(view)
                // Views that are being removed or not yet bound report NO_POSITION and keep the
                // zero offsets set by super.
                if (itemPosition != RecyclerView.NO_POSITION) {
                    // With a single item, position 0 takes this branch, so that item gets top
                    // spacing but its bottom stays at its own padding.
                    if (itemPosition == 0) {
                        outRect[view.paddingLeft, spacing, view.paddingRight] = view.paddingBottom
                    } else if (count > 0 && itemPosition == count - 1) {
                        outRect[view.paddingLeft, view.paddingTop, view.paddingRight] = spacing
                    } else {
                        outRect[view.paddingLeft, view.paddingTop, view.paddingRight] = view.paddingBottom
                    }
                }
            }
            1 -> {
                outRect.left = spacing
                outRect.right = spacing
            }
            else -> {
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            }
        }
    }

}

/*
 * Gives only the view at the last adapter position (itemCount - 1) a bottom offset of bottomMargin
 * pixels.
 */
package pdfviewer.pdf_viewer

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Adds space below the last item of the list.
class BottomMarginItemDecoration(val bottomMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        // With 10 items, only position 9 gets the margin. Other items keep whatever offsets
        // RecyclerView gives by default.
        if (position == state.itemCount - 1) {
            outRect.bottom = bottomMargin
        }
    }


}

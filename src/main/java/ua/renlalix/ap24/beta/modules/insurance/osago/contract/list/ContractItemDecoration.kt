package ua.renlalix.ap24.beta.modules.insurance.osago.contract.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a list: the margin on every side, halved between two cards.
 */
class ContractItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = margin
        outRect.right = margin
        outRect.top = if (position == 0) margin else margin / 2
        outRect.bottom = if (position == last) margin else margin / 2
    }
}

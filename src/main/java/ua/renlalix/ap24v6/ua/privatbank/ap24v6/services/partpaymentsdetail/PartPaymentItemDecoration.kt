package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentsdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.core.utils.DimensionUtils

/** Spacing between the payment lines of a contract: every line but the first gets a gap above. */
class PartPaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = DimensionUtils.dpToPx(8)
    }
}

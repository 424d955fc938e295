package ua.renlalix.ap24v6.wallet.list

import androidx.recyclerview.widget.RecyclerView

/**
 * A callback of a card section row, chosen by kind. Kind 1: a touch on the drag handle of a card
 * (its view holder) starts dragging that card.
 */
class CardGroupHolderCallback(private val holder: WalletCardGroupViewHolder, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> holder.itemTouchHelper.startDrag(value as RecyclerView.ViewHolder)
        else -> value
    }
}

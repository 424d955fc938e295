/*
 * Holds one card-group row. At construction it sets a WalletCardAdapter built from the delegate's
 * callbacks on the row's RecyclerView. It then attaches an ItemTouchHelper, driven by a
 * CardSwipeCallback over that adapter and the delegate's scroll view.
 */
package ua.renlalix.ap24v6.wallet.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletCardGroupItemBinding

class WalletCardGroupViewHolder(
    val adapterDelegate: WalletCardGroupAdapterDelegate,
    val binding: WalletCardGroupItemBinding,
    onSort: (Any?) -> Any?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each row owns its own adapter; onSort is the delegate's onCardClick.
     */
    val cardsAdapter = WalletCardAdapter(
        true,
        onSort,
        adapterDelegate.onCardMove,
        adapterDelegate.onCardDelete,
        adapterDelegate.cardOrderProvider,
        CardGroupHolderCallback(this, 1)
    ).also { binding.recyclerView.adapter = it }

    val itemTouchHelper = ItemTouchHelper(
        CardSwipeCallback(
            cardsAdapter,
            adapterDelegate.scrollView,
            false
        )
    ).apply{
        attachToRecyclerView(binding.recyclerView)
    }


}

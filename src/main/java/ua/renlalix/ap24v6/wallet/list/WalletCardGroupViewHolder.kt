package ua.renlalix.ap24v6.wallet.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletCardGroupItemBinding
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.services.transfer.TransferLambda

class WalletCardGroupViewHolder(
    val adapterDelegate: WalletCardGroupAdapterDelegate,
    val binding: WalletCardGroupItemBinding,
    onSort: RemoteIdentificationCallback
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Attached to the nested RecyclerView when created; it shares the delegate's move, delete and
     * order callbacks.
     */
    val cardsAdapter = WalletCardAdapter(
        true,
        TransferLambda(16, this, onSort),
        adapterDelegate.onCardMove,
        adapterDelegate.onCardDelete,
        adapterDelegate.cardOrderProvider,
        CardGroupHolderCallback(this, 1)
    ).apply(binding.recyclerView::setAdapter)

    /**
     * Must be declared after cardsAdapter, which it takes; properties initialise in order.
     */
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

/*
 * Wires one envelope group row: an EnvelopeAdapter for the inner list, an ItemTouchHelper for
 * dragging, and listeners for the two buttons.
 */
package ua.renlalix.ap24v6.wallet.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletEnvelopeGroupItemBinding

class EnvelopeGroupViewHolder(
    val delegate: EnvelopeGroupDelegate,
    binding: WalletEnvelopeGroupItemBinding,
    onSort: (Any) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The drag lambda reads touchHelper, which is declared below. It runs only once a drag starts,
     * after construction has finished. The order cannot be swapped, because touchHelper needs
     * adapter.
     */
    val adapter: EnvelopeAdapter = EnvelopeAdapter({ onSort(it) }, delegate.dragListener, delegate.onEnvelopeClick) {
        touchHelper.startDrag(it)
    }

    val touchHelper: ItemTouchHelper = ItemTouchHelper(CardSwipeCallback(adapter, delegate.scrollView, false)).apply {
        attachToRecyclerView(binding.recyclerView)
    }

    init {
        binding.recyclerView.adapter = adapter

        // The two buttons use the same listener type and differ only in the index passed.
        binding.createEnvelope.setOnClickListener(WalletButtonClickListener(delegate, 0))

        binding.envelopesButton.setOnClickListener(WalletButtonClickListener(delegate, 1))
    }
}

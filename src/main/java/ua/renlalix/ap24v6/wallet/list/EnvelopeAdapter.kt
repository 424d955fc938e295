/*
 * Inner list adapter that shows one group's envelopes as fixed-height card rows and lets them be
 * reordered or removed. The owning group replaces envelopes, calls notifyDataSetChanged and then
 * setEnvelopesVisible, and binding reads that flag to show or hide each row's drag handle. Moves
 * go through ListMoveCallback. Every created holder is kept in holders so that a visibility change
 * reaches rows already on screen.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24v6.databinding.WalletEnvelopeItemBinding
import ua.renlalix.ap24v6.services.transfer.card_sharing.ListMoveCallback
import ua.renlalix.ap24v6.wallet.helpers.WalletItemHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics

class EnvelopeAdapter(
    val onItemClick: ((Any) -> Unit)?,
    val onClick: (Any) -> Unit,
    val updateSession: () -> Unit,
    val sortListener: ((RecyclerView.ViewHolder) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), WalletItemHelper {

    /**
     * Filled in onCreateViewHolder; setEnvelopesVisible walks every entry, whether or not it is
     * currently bound.
     */
    private val holders: ArrayList<WalletEnvelopeViewHolder> = arrayListOf()

    private val listHelper = ListMoveCallback(this)

    override fun getItems() = envelopes

    /**
     * The entry is removed first so getItemCount already reports the smaller size when
     * RecyclerView reacts to the removal.
     */
    override fun removeItem(position: Int) {
        envelopes.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun moveItem(from: Int, to: Int) {
        listHelper.moveItem(envelopes as ArrayList<Any>, from, to)
    }

    private var envelopesVisible = false
    var envelopes: ArrayList<CardGroupItem> = arrayListOf()

    /**
     * Acts only on a change, so repeated calls with the same value do nothing. Holders whose
     * cardView is still null (created but never bound), or whose card is not an envelope, are
     * skipped.
     */
    fun setEnvelopesVisible(envelopesVisible: Boolean) {
        if (this.envelopesVisible != envelopesVisible) {
            this.envelopesVisible = envelopesVisible

            for (holder in holders) {
                val binding = holder.binding
                val pool = holder.bitmapPool
                if (envelopesVisible) {
                    val envelope = holder.cardView?.selectedCard
                    if (envelope != null && envelope.isEnvelope()) {
                        pool.t(binding.envelopeItemView.binding.imgDrag)
                    }
                } else {
                    val envelope = holder.cardView?.selectedCard
                    if (envelope != null && envelope.isEnvelope()) {
                        pool.r(binding.envelopeItemView.binding.imgDrag)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return envelopes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as WalletEnvelopeViewHolder

        val cardView = envelopes[position]
        holder.cardView = cardView

        val binding = holder.binding

        // Reset view state before the holder is reused
        binding.envelopeItemView.binding.imgDrag.alpha = 1f
        binding.root.scaleX = 1f
        binding.root.scaleY = 1f

        val adapter = this
        binding.envelopeItemView.bindCard(cardView, adapter.updateSession)
        // Rows bound after a visibility change take the current flag from envelopesVisible here.
        binding.envelopeItemView.binding.imgDrag.show(adapter.envelopesVisible)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val metrics = CardLayoutMetrics(parent.context, 6)
        val size = metrics.createFixedHeightSize(80.dpToPx)
        val binding =
            WalletEnvelopeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.envelopeItemView.setSize(size)
        // With clipping off, row content can draw beyond the list's bounds instead of being cut at
        // its edges.
        parent.clipChildren = false
        parent.clipToPadding = false

        val holder = WalletEnvelopeViewHolder(this, binding)
        holders.add(holder)

        return holder
    }
}

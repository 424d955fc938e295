/*
 * Adapter delegate that draws each envelope group, visible or hidden, as a rounded card holding
 * its own nested envelope list. Creating a row builds the background, gives the inner RecyclerView
 * a shared view pool and records the holder in viewHolders. Binding pushes the group's envelopes
 * into that holder's EnvelopeAdapter. groupVisible applies to all groups and is read on every
 * bind, and holders reach the callbacks through their delegate reference.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletEnvelopeGroupItemBinding
import ua.renlalix.ap24v6.wallet.EnvelopeHiddenModel
import ua.renlalix.ap24v6.wallet.EnvelopeModel
import ua.renlalix.ap24v6.wallet.WalletObserver
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.ap24v6.views.RoundedRectDrawable

class EnvelopeGroupDelegate(
    fragmentManager: FragmentActivity,
    marginHelper: CardLayoutMetrics,
    val scrollView: NestedScrollView,
    val sortListener: (Any) -> Unit,
    val dragListener: (Any) -> Unit,
    val onEnvelopeClick: () -> Unit,
    val onEnvelopeSwap: () -> Unit,
    val onEnvelopeRemove: () -> Unit
) : com.hannesdorfmann.adapterdelegates4.a<WalletObserver, WalletObserver, EnvelopeGroupViewHolder>(fragmentManager) {

    private val spacing = marginHelper.getHalfPadding()

    val viewHolders = ArrayList<EnvelopeGroupViewHolder>()

    /**
     * Shared by every inner RecyclerView, so envelope rows can be reused across groups.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    var groupVisible = false

    init {
        CoroutineScope(Dispatchers.Main)
    }

    /** Visible and hidden envelopes are drawn alike. */
    override fun a(item: WalletObserver, items: List<WalletObserver>): Boolean {
        return item is EnvelopeModel || item is EnvelopeHiddenModel
    }

    override fun b(item: WalletObserver, viewHolder: EnvelopeGroupViewHolder, payloads: List<Any>) {
        // Takes the envelope list from whichever of the two model types the item is.
        val envelopes = (item as? EnvelopeModel)?.envelopes ?: (item as EnvelopeHiddenModel).envelopes

        viewHolder.adapter.envelopes = envelopes
        // The whole inner list is refreshed because its data is replaced outright; the group-wide
        // flag is applied afterwards.
        viewHolder.adapter.notifyDataSetChanged()
        viewHolder.adapter.setEnvelopesVisible(viewHolder.delegate.groupVisible)
    }

    override fun c(layoutInflater: LayoutInflater, parent: ViewGroup): EnvelopeGroupViewHolder {
        val binding =
            WalletEnvelopeGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val cardBackground = ThemeUtilsPb.getColorByAttr(
            binding.root.context, R.attr
                .pb_backgroundColor_attr
        )

        binding.root.layoutParams =
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val background = RoundedRectDrawable(8f.dpToPx, cardBackground)
        // Both sides get the same half-padding inset, so the card is drawn narrower than the
        // full-width row and stays centred.
        background.insetRight = spacing.toFloat()
        background.insetLeft = spacing.toFloat()
        background.invalidateSelf()

        binding.root.background = background

        binding.recyclerView.apply {
            setRecycledViewPool(viewPool)
            // With nested scrolling off, scrolling is left to the outer scroll view rather than
            // the inner list.
            isNestedScrollingEnabled = false
        }

        val holder = EnvelopeGroupViewHolder(this, binding, sortListener)

        viewHolders.add(holder)

        return holder
    }
}

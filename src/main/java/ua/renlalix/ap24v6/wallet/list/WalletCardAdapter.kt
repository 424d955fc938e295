package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletItemBinding
import ua.renlalix.ap24v6.services.transfer.card_sharing.ListMoveCallback
import ua.renlalix.ap24v6.wallet.helpers.WalletItemHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.utils.formatToCurrency
import ua.renlalix.p24core.cards.utils.toCard
import ua.renlalix.pbthemes.ThemeUtilsPb

/**
 * The cards of one wallet section (or of one card group). A click on a card goes to onCardClick;
 * in sort mode the drag handle shows and a touch on it goes to walletListener, which starts the
 * drag. Moves and removals change the list in place.
 */
class WalletCardAdapter(
    private val showGroups: Boolean,
    val onCardClick: (Any?) -> Any?,
    val remoteIdentification: ((Any?) -> Any?)?,
    val onCardDelete: ((Any?) -> Any?)?,
    val onOrderChanged: (() -> Any?)?,
    val walletListener: ((Any?) -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), WalletItemHelper {

    private var cards: ArrayList<CardGroupItem> = arrayListOf()
    private val listHelper = ListMoveCallback(this)
    private var sortMode = false
    private var cardImagesHidden = false

    /** Told true when a card is lifted for a drag and false when it is put down. */
    var onSelect: ((Boolean) -> Unit)? = null

    override fun getItems(): ArrayList<CardGroupItem> = cards

    /** The caller's list is the one shown, so that a drag reorders it in place (the group's cardsData). */
    fun setItems(items: List<CardGroupItem>) {
        cards = items as? ArrayList<CardGroupItem> ?: ArrayList(items)
    }

    fun submitList(items: List<CardGroupItem>) {
        setItems(items)
        notifyDataSetChanged()
    }

    override fun removeItem(position: Int) {
        val removed = cards.removeAt(position)
        notifyItemRemoved(position)
        onCardDelete?.invoke(removed)
    }

    @Suppress("UNCHECKED_CAST")
    override fun moveItem(fromPosition: Int, toPosition: Int) {
        listHelper.moveItem(cards as ArrayList<Any>, fromPosition, toPosition)
        onOrderChanged?.invoke()
    }

    fun setSortMode(sortMode: Boolean) {
        if (this.sortMode != sortMode) {
            this.sortMode = sortMode
            notifyDataSetChanged()
        }
    }

    fun setCardImagesHidden(hidden: Boolean) {
        if (cardImagesHidden != hidden) {
            cardImagesHidden = hidden
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.cardItemView.setSize(CardLayoutMetrics(parent.context, 6).createFixedHeightSize(80.dpToPx))
        return WalletItemViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as WalletItemViewHolder
        val item = cards[position]
        itemHolder.card = item
        // A reused holder may still be scaled or faded from a drag.
        itemHolder.binding.root.alpha = 1f
        itemHolder.binding.root.scaleX = 1f
        itemHolder.binding.root.scaleY = 1f
        val view = itemHolder.binding.cardItemView
        val cardView = view.binding
        val card = item.selectedCard
        cardView.tvCardName.text = card.name
        cardView.tvBalance.text = card.balance.formatToCurrency(card.currency)
        view.bindCardDetails(
            card.toCard(),
            ThemeUtilsPb.getColorByAttr(view.context, R.attr.pb_secondaryTextColor_attr)
        )
        if (cardImagesHidden) {
            cardView.imgCard.gone()
        } else {
            cardView.imgCard.show()
            view.loadCardImage(listOf(item, card), cardView.imgCard, WalletOutlineProvider(0))
        }
        val isGroup = showGroups && item.hasMultipleCards()
        cardView.llGroupArea.show(isGroup)
        cardView.tvGroupSize.text = item.cards.size.toString()
        cardView.imgDrag.show(sortMode)
    }
}

/*
 * Creates and fills list rows for groups of wallet cards. Method a accepts only
 * WalletCardGroupModel items. Method c inflates a row with a rounded background and a nested card
 * list, and every nested list shares one view pool. Method b then fills that row from a group
 * model. Each holder that c creates is added to viewHolders. Method b reads expanded and
 * isSortMode each time it fills a row, so rows already filled keep their old values until they are
 * filled again or changed directly. Taps on the add-card label and on the empty-group placeholder
 * both pass the group's card type to onAddCard through WalletClickListener.
 */
package ua.renlalix.ap24v6.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.a
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletCardGroupItemBinding
import ua.renlalix.ap24v6.wallet.WalletCardGroupModel
import ua.renlalix.ap24v6.wallet.WalletCardType
import ua.renlalix.ap24v6.wallet.WalletCounts
import ua.renlalix.ap24v6.views.RoundedRectDrawable
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.pbthemes.ThemeUtilsPb

class WalletCardGroupAdapterDelegate(
    context: FragmentActivity,
    val scrollView: NestedScrollView,
    marginHelper: CardLayoutMetrics,
    private val hideAddButton: Boolean,
    val onCardClick: (Any?) -> Any?,
    val onCardMove: (Any?) -> Any?,
    val onCardDelete: ((Any?) -> Any?)?,
    val cardOrderProvider: () -> Any,
    val onAddCard: (Any?) -> Any?
) : a<Any, Any, RecyclerView.ViewHolder>(
    context
) {

    /**
     * Read through each holder's delegate in b and passed to setCardImagesHidden.
     */
    var expanded: Boolean = false

    /** Read on every bind; holders already on screen are switched by the fragment. */
    var isSortMode: Boolean = false

    /**
     * Used as both the left and right inset of every row background.
     */
    private val itemMargin: Int = marginHelper.halfPadding
    /**
     * Fixed 90 dp height, applied to the empty-group placeholder in c.
     */
    private val cardSize: CardSize = marginHelper.createFixedHeightSize(90.dpToPx)
    /**
     * Shared by the inner RecyclerView of every row this delegate creates, so card views can be
     * reused across groups.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Every holder created in c is appended here; this class only ever adds to it.
     */
    val viewHolders = ArrayList<WalletCardGroupViewHolder>()

    /**
     * Only the item's type decides; the list argument is not consulted.
     */
    override fun a(item: Any, items: MutableList<Any>): Boolean {
        return item is WalletCardGroupModel
    }

    override fun b(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val cardHolder = item as WalletCardGroupModel
        val walletCardGroupViewHolder = viewHolder as WalletCardGroupViewHolder
        // Holders are built with this delegate in c, so these flag reads see its current values.
        val adapterDelegate = walletCardGroupViewHolder.adapterDelegate
        walletCardGroupViewHolder.cardsAdapter.setCardImagesHidden(adapterDelegate.expanded)
        walletCardGroupViewHolder.cardsAdapter.setSortMode(adapterDelegate.isSortMode)
        val cardType = cardHolder.cardType

        val description = walletCardGroupViewHolder.binding.addCard
        // Only COMMON groups can show the add-card label; with hideAddButton it is made invisible
        // rather than gone.
        when (cardType) {
            WalletCardType.COMMON -> {
                if (hideAddButton) {
                    description.invisible()
                } else {
                    description.text = walletCardGroupViewHolder.binding.root.context.getText(R.string.add_card)
                    description.setOnClickListener(WalletClickListener(1, adapterDelegate, cardType))
                    // Visibility depends on whether the group has cards; an empty group gets the
                    // placeholder below, which has its own add click.
                    description.show(cardHolder.cardHolders.isNotEmpty())
                }
            }
            else -> {
                // A recycled holder may last have shown a COMMON group, so the text, visibility
                // and listener are all reset here.
                description.text = ""
                description.invisible()
                walletCardGroupViewHolder.binding.addCard.setOnClickListener(null)
            }
        }

        walletCardGroupViewHolder.binding.cardsName.text= walletCardGroupViewHolder.binding.root.context.getString(cardHolder.cardType.title)
        val isEmpty = cardHolder.cardHolders.isEmpty()
        val recyclerView = walletCardGroupViewHolder.binding.recyclerView
        val card = walletCardGroupViewHolder.binding.emptyCard
        if (isEmpty) {
            card.show()

            // COMMON gets the add-card strings and image; every other type passes zero for all
            // three values.
            val counts = when (cardType) {
                WalletCardType.COMMON -> WalletCounts(
                    R.string.add_new_card,
                    R.string.card_propose_open_digital_card,
                    R.drawable.no_card
                )
                else -> WalletCounts(0, 0, 0)
            }
            card.setData(counts)
            // Action 0 reads the card type from this model and passes it to onAddCard.
            card.setOnClickListener(WalletClickListener(0, adapterDelegate, cardHolder))
            recyclerView.gone()
        } else {
            recyclerView.show()
            card.gone()
            // The whole inner list is redrawn on every fill, whatever changed.
            walletCardGroupViewHolder.cardsAdapter.setItems(cardHolder.cardHolders)
            walletCardGroupViewHolder.cardsAdapter.notifyDataSetChanged()
        }
    }

    override fun c(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflated without a parent, so XML layout params on the root are dropped; the next lines
        // set them explicitly.
        val binding = WalletCardGroupItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
        val color = ThemeUtilsPb.getColorByAttr(binding.root.context, R.attr.pb_backgroundColor_attr)
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8 dp corners in the theme background color; the inset shrinks the drawn area by
        // itemMargin on each side, and invalidateSelf redraws it after the change.
        binding.root.background = RoundedRectDrawable(8f.dpToPx, color).also {
            val m =itemMargin.toFloat()
            it.insetRight = m
            it.insetLeft = m
            it.invalidateSelf()
        }
        binding.emptyCard.layoutParams = binding.emptyCard.layoutParams.apply {
            height = cardSize.height
            width = cardSize.width
        }
        binding.recyclerView.apply {
            setRecycledViewPool(recycledViewPool)
            // Nested scrolling is turned off so that the outer NestedScrollView does the
            // scrolling.
            isNestedScrollingEnabled = false
        }
        // The holder receives this delegate, which b later reads through it, and onCardClick as
        // its onSort callback.
        val adapterViewHolder = WalletCardGroupViewHolder(this, binding, onCardClick)
        viewHolders.add(adapterViewHolder)
        return adapterViewHolder
    }
}

/*
 * Shows card groups in a RecyclerView, one row per group, each displaying the group's selected
 * card. onCreateViewHolder sizes the group shadow and badge margin once per holder from the
 * screen's layout metrics and hides both. onBindViewHolder then shows them only for groups with
 * several cards and binds the card view. Callers fill cards directly.
 */
package ua.renlalix.p24core.cards.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_text_common.z4
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.inflate
import ua.renlalix.core.utils.setLayoutSize
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardItemView
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardSizeClass
import ua.renlalix.p24core.cards.utils.CardDimens
import ua.renlalix.p24core.cards.utils.CardUtils

class CardAdapter(
    val onRestoreSession: () -> Unit,
    val onCardClick: (CardGroupItem) -> Unit
) : RecyclerView.Adapter<CardViewHolder>() {

    /**
     * Callers must notify the adapter after changing this list, because nothing here does.
     */
    internal var cards: ArrayList<CardGroupItem> = ArrayList()
    private val viewHolders = ArrayList<CardViewHolder>()

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val cardItem = cards[position]
        holder.cardItem = cardItem

        val cardRoot = holder.cardRoot
        // Holders are reused, so any scale left on the root view from an earlier use is cleared on
        // every bind.
        cardRoot.scaleX = 1f
        cardRoot.scaleY = 1f
        // The badge area and shadow appear only for multi-card groups, but the count text is set
        // in every case.
        holder.groupArea.show(cardItem.hasMultipleCards())
        holder.groupSize.text = cardItem.itemCount.toString()
        holder.groupShadow.show(cardItem.hasMultipleCards())

        // set card
        val card = cardItem.selectedCard
        holder.cardItemView.run {
            val expanded = cardItem.expanded
            // An expanded group gets the rounded background and thick elevation, and a collapsed
            // one gets neither.
            binding.cardContent.background = if (expanded) roundRectDrawable else null
            // The card view gets no listener, and its show-balance click runs onRestoreSession
            // through this adapter.
            bindCard(CardUtils.toCard(card), cardViewListener = null, onShowBalanceClick = holder.adapter.onRestoreSession)
            elevation = if (expanded) thickStrokeDp else thinStrokeDp
            binding.ivGpay.show(card.isDefaultGpayCard)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val layoutMetrics = CardLayoutMetrics(parent.context, 6)
        val cardNumberHeight = 80.dpToPx

        // For a 1080px width with 48px large margins, a non-LARGE class gives 1080 - 96 = 984px.
        val countContainerWidth =
                when (layoutMetrics.getSizeClass()) {
                    CardSizeClass.LARGE -> CardDimens.cardWidthPx
                    else -> {
                        layoutMetrics.widthPx - (layoutMetrics.horizontalMarginLarge.value as Int) * 2
                    }
                }
        val view = parent.inflate(R.layout.wallet_card_item)

        val groupShadow = view.findViewById<View>(R.id.groupShadow)
        val groupSize = view.findViewById<TextView>(R.id.tvGroupSize)
        val groupArea = view.findViewById<FrameLayout>(R.id.flGroupArea)
        val cardItemView = view.findViewById<CardItemView>(R.id.cardItemView)

        // The shadow is 36dp narrower than the container and 86dp tall.
        groupShadow.setLayoutSize(countContainerWidth - 36.dpToPx, cardNumberHeight + 6.dpToPx)
        z4.a(R.attr.p24_cardGroupBadgeColor_attr, groupSize)
        groupArea.gone()
        // The badge's right margin is half the content width less 12dp, so a 1000px content width
        // gives 500px - 12dp.
        groupArea.setMargins(
                right = layoutMetrics.contentWidth / 2 - 12.dpToPx)

        groupShadow.gone()
        return CardViewHolder(this, view).also {
            viewHolders.add(it)
        }
    }

    /**
     * Ids follow positions, not card identity.
     */
    override fun getItemId(position: Int) = position.toLong()
}

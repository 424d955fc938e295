/*
 * Renders one envelope card in the wallet list. bindCard converts a CardGroupItem to a Card and
 * sets the image, border, balance and colours. These come from the card's restriction, sealed and
 * default flags plus the shared hide-balance setting. setCompact and setSize adjust the same
 * layout for compact mode and for the width the list supplies. The binding is inflated and
 * attached to this layout at construction, and every other member reaches the views through it.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_text_common.x0
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.databinding.WalletEnvelopeItemViewBinding
import ua.renlalix.ap24v6.services.home.views.cards.CardClickListener
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.utils.formatCurrency
import ua.renlalix.p24core.cards.utils.toCard
import ua.renlalix.p24core.utils.loadCardImage
import ua.renlalix.pbthemes.ThemeUtilsPb

class EnvelopeItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Built once with DEFAULT_STATE and assigned to the card image on every bind.
     */
    private val cornerOutline = WalletOutlineProvider(EnvelopeItemView.DEFAULT_STATE)
    val binding: WalletEnvelopeItemViewBinding = WalletEnvelopeItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Reused as the out-parameter of resolveAttribute, so a bind does not allocate a new
     * TypedValue.
     */
    private val tempValue = TypedValue()
    /**
     * Theme colours are resolved once at construction and reused by every bind.
     */
    private val primaryTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
    private val secondaryTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryTextColor_attr)

    private fun setEnvelopeName(card: Card) {
        binding.tvEnvelopeName.text = card.name
    }

    /**
     * Every path below sets the overlay, restriction block, text colours, name and default marker.
     * A recycled view therefore keeps nothing from the card it showed before.
     */
    fun bindCard(item: CardGroupItem, onBalanceClick: (() -> Unit)?) {

        val card = item.selectedCard.toCard()

        Glide.with(this)
            .loadCardImage(card.img, binding.imgCard, getDpToPx(8))
        binding.imgCard.outlineProvider = cornerOutline

        val dividerColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_dividerColor_attr)
        // A new stroke-only drawable is made on each bind: a 2dp border in the divider colour, 8dp
        // corners and a transparent fill.
        binding.cardBorderBill.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            setStroke(
                getDpToPx(2),
                dividerColor
            )
            cornerRadius = getDpToPx(8f)
        }

        val cardsSyncBase = CardsSyncBaseHolder.getCardsSyncBase()
        // The cast assumes the sync base implements HideBalanceRepository; any other type throws
        // ClassCastException.
        val isBalanceHidden = (cardsSyncBase as HideBalanceRepository).hideBalance
        // With balances hidden, the envelope shows its currency and the unlock icon instead.
        val isBalanceVisible = isBalanceHidden
        val isBalanceClickActive = isBalanceHidden && onBalanceClick != null
        // Uses the formatted amount when the card has a balance and the currency alone otherwise.
        // For example, a null balance with currency "UAH" gives "UAH".
        val balance = card.balance?.formatCurrency(card.currency) ?: card.currency
        binding.llBalance.setOnClickListener(if (isBalanceClickActive) {
            CardClickListener(onBalanceClick, 2)
        } else {
            null
        })

        binding.imgUnlock.show(isBalanceVisible)

        // This must come after setOnClickListener, which makes the view clickable even when the
        // listener is null. Resetting it here keeps the balance row inert when no click is active.
        binding.llBalance.isClickable = isBalanceClickActive
        // The ripple background appears only when balances are hidden and the card has a balance.
        // Otherwise the background is cleared, so a recycled row loses any earlier ripple.
        if (isBalanceHidden && card.balance != null) {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, tempValue, true)
            binding.llBalance.setBackgroundResource(tempValue.resourceId)
        } else {
            binding.llBalance.background = null
        }
        // When hidden, only the currency is shown beside the unlock icon. When shown, the
        // formatted balance from above is used.
        val balanceText = if (isBalanceVisible) card.currency else balance
        binding.tvBalance.text = balanceText

        // Restricted envelopes whose state is not 2, 3 or 4 show the restriction block instead of the blocked overlay
        if (card.isHasRestriction && card.state.toIntOrNull() !in listOf(2, 3, 4) && !card.isSealed) {
            binding.flCardImgBlocked.gone()
            binding.llEnvelopeRestriction.show()
            x0.a(card.isHasRestriction, binding.imgCard)
            binding.tvEnvelopeName.setTextColor(primaryTextColor)
            binding.tvBalance.setTextColor(primaryTextColor)
            setEnvelopeName(card)
            binding.layoutDefaultAndBlocked.show(card.isDef)
            return
        } else if (card.isHasRestriction && card.state.toIntOrNull() !in listOf(2, 3, 4) && card.isSealed) {
            binding.flCardImgBlocked.gone()
            binding.llEnvelopeRestriction.show()
            x0.a(card.isHasRestriction, binding.imgCard)
            binding.tvEnvelopeName.setTextColor(secondaryTextColor)
            binding.tvBalance.setTextColor(secondaryTextColor)
            setEnvelopeName(card)
            binding.layoutDefaultAndBlocked.show(card.isDef)
            return
        }

        // Only restricted cards with state 2, 3 or 4 reach this point. For example, state "3"
        // parses to 3, skips the branches above and shows the blocked overlay in the secondary
        // colour. A non-numeric state parses to null and takes the branches above instead.
        if (card.isHasRestriction) {
            binding.flCardImgBlocked.show()
            x0.a(card.isHasRestriction, binding.imgCard)
            binding.llEnvelopeRestriction.gone()
            binding.tvEnvelopeName.setTextColor(secondaryTextColor)
            binding.tvBalance.setTextColor(secondaryTextColor)
        } else if (card.isSealed) {
            binding.flCardImgBlocked.gone()
            binding.llEnvelopeRestriction.gone()
            x0.a(false, binding.imgCard)
            binding.tvEnvelopeName.setTextColor(secondaryTextColor)
            binding.tvBalance.setTextColor(secondaryTextColor)
        } else {
            binding.flCardImgBlocked.gone()
            binding.llEnvelopeRestriction.gone()
            x0.a(false, binding.imgCard)
            binding.tvEnvelopeName.setTextColor(primaryTextColor)
            binding.tvBalance.setTextColor(primaryTextColor)
        }
        setEnvelopeName(card)
        binding.layoutDefaultAndBlocked.show(card.isDef)
    }

    /**
     * Compact mode gives the card 8dp corners, 12dp elevation, a one-line name and the secondary
     * background. Non-compact mode makes it flat with square corners, allows two name lines and
     * uses the main background.
     */
    fun setCompact(enabled: Boolean) {
        val lightBackgroundColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryBackgroundColor_attr)
        val darkBackgroundColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_backgroundColor_attr)
        if (enabled) {
            binding.cardView.radius = getDpToPx(8f)
            binding.tvEnvelopeName.maxLines = 1
            binding.tvEnvelopeName.requestLayout()

            binding.clBackground.setBackgroundColor(lightBackgroundColor)
            binding.clBackground.requestLayout()
            binding.cardView.elevation = getDpToPx(12f)
        } else {
            binding.cardView.radius = 0f
            binding.cardView.elevation = 0f
            binding.tvEnvelopeName.maxLines = 2
            binding.tvEnvelopeName.requestLayout()
            binding.clBackground.setBackgroundColor(darkBackgroundColor)
            binding.clBackground.requestLayout()
        }
    }

    /**
     * The width comes from cardSize while the height wraps its content. requestLayout on this view
     * applies the changed params.
     */
    fun setSize(cardSize: CardSize) {
        val viewCardParams = binding.cardView.layoutParams

        viewCardParams.width = cardSize.width
        viewCardParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        requestLayout()
    }
}

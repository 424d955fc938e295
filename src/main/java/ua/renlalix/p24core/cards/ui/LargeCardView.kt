/*
 * Renders one card as a large tile from an inflated HomeCardLayoutBinding, with getters that hand
 * its inner views to callers. setSize fits the card, its group backdrop and the root either to a
 * CardSize or to match/wrap values, and bindCard fills texts, icons, images and the lock button
 * from a Card. The lock button and amount text switch between two modes on the cards service's
 * fromCache flag, and the card image loader also recolors the texts. Clicks set on this view go to
 * the inner card.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_text_common.x0
import com.google.android.gms.internal.mlkit_vision_text_common.z4
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.p24core.databinding.HomeCardLayoutBinding
import ua.renlalix.p24core.utils.loadCardImageAndColor
import ua.renlalix.p24core.utils.loadRoundedImage
import ua.renlalix.pbthemes.ThemeUtilsPb

open class LargeCardView(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    val amountView: TextView
        get() = binding.tvAmount

    val extraIcon: ImageView
        get() = binding.ivGpay

    val card: CardView
        get() = binding.cardView

    val cardNumberView: LoadingButton
        get() = binding.bCardNumber

    val unlockView: LockButton
        get() = binding.imgUnlock

    val rootLayout: FrameLayout
        get() = binding.root

    val viewHasRestriction: ImageView
        get() = binding.ivHasRestriction

    /**
     * Inflated and attached to this frame during construction, so every getter above reads views
     * that already exist.
     */
    private val binding = HomeCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val marginPx = marginDp.dpToPx

    /**
     * The listener goes to the inner card, not the whole frame, so the margin area around the card
     * does not react to taps.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.cardView.setOnClickListener(listener)
    }

    /**
     * With a null size the card falls back to MATCH_PARENT width and WRAP_CONTENT height; with a
     * size, if 5.dpToPx and 2.dpToPx are 5 and 2, a 300 by 190 size gives a 295 by 188 card.
     */
    fun setSize(size: CardSize?) = with(binding) {
        val widthValue = size?.let { it.width - 5.dpToPx } ?: ViewGroup.LayoutParams.MATCH_PARENT
        val heightValue = size?.let { it.height - 2.dpToPx } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        cardView.layoutParams.width = widthValue
        cardView.layoutParams.height = heightValue

        cardView.setMargins(
            left = cardMarginDp.dpToPx.toInt(),
            right = cardMarginDp.dpToPx.toInt()
        )
        // The root is taller than the given size by marginPx; at density 1 a height of 190 gives
        // 206.
        root.layoutParams.height = size?.let { it.height + marginPx } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // This reads the card params set above, so it must follow them; the group tile is narrower
        // by one group margin on each side, which its left and right margins below fill.
        groupCard.layoutParams.width = size?.let { cardView.layoutParams.width - (groupMarginDp * 2).dpToPx } ?: ViewGroup.LayoutParams.MATCH_PARENT
        groupCard.layoutParams.height = cardView.layoutParams.height
        groupCard.setMargins(
            top = groupMarginDp.dpToPx,
            right = groupMarginDp.dpToPx,
            left = groupMarginDp.dpToPx
        )
        // The container adds 18.dpToPx to the card height so the group tile, pushed down by its
        // top margin, still fits inside.
        groupContainer.layoutParams.height = size?.let { 18.dpToPx + heightValue } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        groupContainer.layoutParams.width = cardView.layoutParams.width

        // outlineAmbientShadowColor exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.outlineAmbientShadowColor =
                ThemeUtilsPb.getColorByAttr(context, R.attr.pb_blackTextConstant_attr)
        }
        cardView.requestLayout()
    }

    fun bindCard(
        card: Card,
        groupSize: Int,
        imageUrl: String?,
        onClick: () -> Unit,
    ): Unit = with(binding) {
        if (card.isHidePaySystemLogo) {
            logoImage.gone()
            cardNameText.invisible()
        } else {
            logoImage.setImageResource(CardUtils.getCardIconRes(card))
            cardNameText.text = card.name
            cardNameText.show()
            logoImage.show()
        }
        // Runs after the logo branch, so for bonus cards it overrides it: the name stays visible
        // while the logo, expiry text and number hide.
        if (card.isBonusPlus) {
            logoImage.invisible()
            cardNameText.show()
            expireDateText.invisible()
            bCardNumber.invisible()
        }
        // Only groups of two or more show the count and the group image, which uses imageUrl and
        // falls back to card.img when it is null.
        if (groupSize > 1) {
            groupContainer.show()
            with(groupSizeText) {
                show()
                z4.a(R.attr.pb_accent2Color_attr, this)
                text = groupSize.toString()
            }
            Glide.with(this@LargeCardView).loadRoundedImage(imageUrl ?: card.img, imageCardGroup, 12.dpToPx)
        } else {
            groupContainer.gone()
            groupSizeText.gone()
        }
        // Shows the first four IBAN characters and its tail, masking the middle part
        val iban = card.iban
        // The tail is substring(lastIndex - 6), the last seven characters; a 29-character IBAN
        // keeps indices 22 to 28.
        expireDateText.text = if (iban.isEmpty()) "" else {
            "${iban.subSequence(0, 4)} \u2022\u2022\u2022\u2022 ${iban.substring(iban.lastIndex - 6)}"
        }
        bCardNumber.getTextView().text = CardFormatUtils.maskCardNumber(card.number)
        // Texts the image loader recolors to match the card image.
        val setColor =
            listOf(cardNameText, bCardNumber.getTextView(), expireDateText, tvAmount)
        val isEnabled = CardsServiceHolder.getCardsService().fromCache
        // With fromCache set, the amount shows only the currency and the lock appears for
        // non-foreign cards, its color following the text color the loader reports; otherwise the
        // formatted balance shows, or the currency when balance is null.
        if (isEnabled) {
            binding.tvAmount.text = card.currency
            binding.imgUnlock.show(if (card.isForeign) false else true)
            binding.imgUnlock.setOnClickListener {
                onClick()
            }
            Glide.with(this@LargeCardView).loadCardImageAndColor(
                card.img, imageCard, setColor, { textColor: Int ->
                    binding.imgUnlock.setColor(textColor)
                }
            )
        } else {
            binding.tvAmount.text = if (card.balance == null) card.currency else {
                CardFormatUtils.formatAmount(card.balance, card.currency)
            }
            binding.imgUnlock.gone()
            // Clearing the listener drops one left by an earlier bindCard on this same view.
            binding.imgUnlock.setOnClickListener(null)
            Glide.with(this@LargeCardView).loadCardImageAndColor(
                card.img, imageCard, setColor
            )
        }
        x0.a(card.isHasRestriction, imageCard)
    }

    /**
     * Sizes in dp, turned into pixels with dpToPx where they are used.
     */
    private companion object {
        const val marginDp = 16
        const val cardMarginDp = 2.5f
        const val groupMarginDp = 12
    }
}

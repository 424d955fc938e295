/*
 * Renders one Card into an inflated card-item layout and can also show a CVV field. bindCard does
 * all the drawing: listeners, name, masked number with an optional IBAN part, payment-system logo,
 * balance, image, border and the default and restriction badges. The CardInputListener callbacks
 * fade the CVV container in or out. They act only when cardForeign (set from the last bindCard)
 * and cvvEnabled (set through setCvvEnabled) are both true. Both flags start false, so the CVV
 * field stays hidden until a foreign card is bound and CVV is enabled.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.google.android.gms.internal.mlkit_vision_text_common.x0
import com.google.android.gms.internal.mlkit_vision_text_common.z4

import dynamic.components.elements.cards.Card
import dynamic.components.utils.StyleUtils

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.auth.HideBalanceRepository
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitViewProvider
import ua.renlalix.ap24v6.services.home.views.cards.CardClickListener
import ua.renlalix.ap24v6.wallet.list.WalletOutlineProvider
import ua.renlalix.core.utils.getDpToPx
import ua.renlalix.core.utils.getRoundRectangleDrawable
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.onClick
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.P24CardsClickListener
import ua.renlalix.p24core.cards.models.CardStatusCodes
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.p24core.databinding.ViewCardItemBinding
import ua.renlalix.p24core.utils.CardImageUtils
import ua.renlalix.pbthemes.ThemeUtilsPb

class CardItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), CardInputListener {

    internal val binding = ViewCardItemBinding.inflate(LayoutInflater.from(context), this, true)
    internal val thinStrokeDp = 2f.getDpToPx()
    internal val thickStrokeDp = 3f.getDpToPx()
    private val interpolator = AccelerateDecelerateInterpolator()
    private val outlineProvider = WalletOutlineProvider(1)
    /**
     * Eight equal radius values of 8 dp, so every corner of the drawable is rounded the same way.
     */
    internal val roundRectDrawable = getRoundRectangleDrawable(
        radius = floatArrayOf(8f.getDpToPx(), 8f.getDpToPx(), 8f.getDpToPx(), 8f.getDpToPx(),
            8f.getDpToPx(), 8f.getDpToPx(), 8f.getDpToPx(), 8f.getDpToPx()),
        strokeWidth = 6,
        color = R.attr.pb_primaryColor_attr
    )

    /**
     * Written only by bindCard from card.isForeign(); together with cvvEnabled it gates onInvalid
     * and onClear.
     */
    internal var cardForeign = false
    internal var cvvEnabled = false

    init {
        binding.btnHelp.onClick("cvvI", CreditLimitViewProvider(context, 3))
        binding.tilCvv.setErrorTextColor(
            ColorStateList.valueOf(StyleUtils.Color.errorColor.getResourseColor(context))
        )
        binding.edtCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is greater than zero only when characters are inserted, so typing clears
                // the CVV error but deleting leaves it.
                if (count > 0) {
                    binding.tilCvv.error = null
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onValid() {}

    /**
     * Shows the container first and then fades alpha to 1 over 300 ms; passing null to setListener
     * keeps the gone() callback attached by onClear from running at the end of this fade-in on the
     * view's reused animator.
     */
    override fun onInvalid() {
        if (cvvEnabled && cardForeign) {
            binding.cvvContainer.show()
            binding.cvvContainer.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(interpolator)
                .setListener(null) }
    }

    /**
     * Fades to alpha 0 over 300 ms and only calls gone() in the end callback, so the container
     * keeps its space until the fade finishes.
     */
    override fun onClear() {
        if (cvvEnabled && cardForeign) {
            binding.cvvContainer.animate()
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(interpolator)
                .setListener { binding.cvvContainer.gone() } }
    }

    /**
     * Moves focus to this view itself.
     */
    override fun onFocusLost() {
        requestFocus()
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    fun getCvv(): String = binding.edtCvv.text.toString()

    fun setCvvEnabled(cvvEnabled: Boolean) {
        this.cvvEnabled = cvvEnabled
    }

    /**
     * Applies the elevation to the inner card view's cardElevation rather than to this frame.
     */
    override fun setElevation(elevation: Float) {
        binding.cardView.cardElevation = elevation
    }

    /**
     * Sets every visible part from the card and the global hide-balance and sync-cache flags. Each
     * branch sets or clears its view, so rebinding with another card leaves nothing from the
     * earlier one.
     */
    fun bindCard(
        card: Card,
        cardViewListener: P24CardsClickListener?,
        onShowBalanceClick: (() -> Unit)?
    ) {
        cardForeign = card.isForeign()
        val isSyncCacheScope = CardsServiceHolder.getInstance().isSyncCacheScope
        // The cast requires the holder instance to implement HideBalanceRepository.
        val isHideBalance = (CardsSyncBaseHolder.getInstance() as HideBalanceRepository).hideBalance

        // Установка слушателей и состояния кликов
        cardViewListener?.let { listener -> binding.cardView.setOnClickListener(listener) }
        binding.cardView.strokeColor = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_transparentColor_attr)
        binding.llBalance.apply {
            // The balance row takes clicks only when balances are hidden, the card is not foreign
            // and a callback is given; otherwise the listener is set to null, removing one left by
            // an earlier bind.
            setOnClickListener(if (isHideBalance && !card.isForeign() && onShowBalanceClick != null) {
                CardClickListener(onShowBalanceClick, 4)
            } else null)
            isClickable = isHideBalance && !card.isForeign() && onShowBalanceClick != null
        }

        // Отображение информации о карте
        binding.tvCardName.apply {
            text = card.name.toString()
            isSelected = true
        }
        binding.cardView.setCardBackgroundColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_foregroundColor_attr))
        val primaryColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)

        // Обработка номера карты и IBAN
        val iban = card.iban ?: ""
        // Only the last four characters are kept; if they contain "**", every asterisk becomes a
        // bullet, e.g. "**34" gives "••34", while "1234" stays as it is.
        val maskedCardNumber = card.number.takeLast(4).let { masked ->
            if (masked.contains("**")) masked.replace("*", "•") else masked
        }

        val cardText = SpannableStringBuilder()
        val numberText = SpannableString(" $maskedCardNumber").apply {
            // The color span runs to length + 1 to cover the leading space added before the
            // digits.
            setSpan(ForegroundColorSpan(primaryColor), 0, maskedCardNumber.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Range 0..3 is the leading space plus the first two bullets, so they are enlarged
            // like createMaskedNumberSpan's bullets.
            if (maskedCardNumber.contains("••")) setSpan(RelativeSizeSpan(1.2f), 0, 3, 0)
        }

        val ibanAttr = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
        val separator = SpannableString(" | ").apply {
            setSpan(ForegroundColorSpan(ibanAttr), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Base text is four enlarged bullets followed by " " and the last four, e.g. "•••• 1234".
        cardText.append(createMaskedNumberSpan()).append(numberText)

        binding.cardNumber.apply {
            // With an IBAN the text grows to "•••• 1234 | " plus the IBAN's first four characters,
            // bullets and its last seven characters. For a 29-character IBAN these are characters
            // 1–4 and 23–29. Non-breaking spaces keep the three IBAN pieces together.
            if (iban.isNotEmpty()) {
                val ibanStart = SpannableString(iban.take(4)).apply {
                    setSpan(ForegroundColorSpan(primaryColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val ibanEnd = SpannableString(iban.substring(iban.length - 7, iban.length)).apply {
                    setSpan(ForegroundColorSpan(primaryColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                cardText.append(separator).append(ibanStart).append("\u00a0")
                    .append(createMaskedNumberSpan()).append("\u00a0").append(ibanEnd)
                text = cardText
            } else text = cardText
        }

        // Логика логотипа
        val systemsTest = listOf("CABR", "TECB", "TECH", "TEDP", "TEK", "TEKO", "TT", "UMC")
        binding.imgLogoNew.apply {
            // The logo is hidden when the card asks for it or its product is in systemsTest; the
            // name's 8 dp left margin exists only to separate it from a visible logo.
            if (!card.isHidePaySystemLogo && !systemsTest.contains(card.product)) {
                binding.tvCardName.setMargins(left = 8.getDpToPx())
                binding.tvCardName.requestLayout()
                show()
                setImageResource(CardUtils.getCardLogoRes(card))
            } else {
                gone()
                // Resource 0 clears the drawable from an earlier bind.
                setImageResource(0)
                binding.tvCardName.setMargins(left = 0.getDpToPx())
                binding.tvCardName.requestLayout()
            }
        }

        // Отображение баланса
        val formattedBalance = if (card.balance == null) {
            card.currency
        } else {
            CardFormatUtils.formatBalance(card.balance, card.currency)
        }
        // Foreign cards keep the balance view's space (invisible, not gone) but never show a
        // value; in sync-cache scope only the currency is shown.
        if (card.isForeign()) {
            binding.tvBalance.apply {
                text = "00.00 UAH"
                invisible()
            }
        } else {
            binding.tvBalance.apply {
                text = if (isSyncCacheScope) card.currency else formattedBalance
                show()
            }
        }
        binding.imgUnlock.show(isSyncCacheScope && !card.isForeign())

        // Обработка стилей для различных состояний
        if (isHideBalance && card.balance != null) {
            z4.b(binding.llBalance, R.attr.pb_foregroundColor_attr, 8, 8)
        } else {
            binding.llBalance.background = null
        }

        // All three branches load the same image; they differ only in logo visibility, and because
        // this runs after the logo block it overrides it: listed active products always show the
        // logo and blocked products always hide it.
        val isActiveCard = card.product in CardStatusCodes.listKartaEssenseOrFOP
        if (isActiveCard) {
            binding.imgLogoNew.show()
            CardImageUtils.loadCardImage(Glide.with(this), card.img, binding.imgCard, 8.getDpToPx())
        } else if (card.product in CardStatusCodes.listKartaBlocked) {
            binding.imgLogoNew.gone()
            CardImageUtils.loadCardImage(Glide.with(this), card.img, binding.imgCard, 8.getDpToPx())
        } else {
            CardImageUtils.loadCardImage(Glide.with(this), card.img, binding.imgCard, 8.getDpToPx())
        }

        binding.imgCard.outlineProvider = outlineProvider

        // Граница карточки
        val borderColor = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_blackConstantS_attr)
        // A new drawable on each bind: transparent fill, 2 dp stroke in the constant-black
        // attribute color, 8 dp corners.
        binding.cardBorder.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            setStroke(2.getDpToPx(), borderColor)
            cornerRadius = 8f.getDpToPx()
        }

        // The badge container is shown when either badge is visible.
        binding.layoutDefaultAndBlocked.show(card.isDef() || card.isHasRestriction())
        binding.imgDefaultCard.show(card.isDef())
        binding.imgHasRestriction.show(card.isHasRestriction())
        x0.a(card.isHasRestriction(), binding.imgCard)
    }

    /**
     * Builds a new span each call: four bullets enlarged 1.2× in the primary text color, used once
     * for the card number and once for the middle of the IBAN.
     */
    fun createMaskedNumberSpan(): SpannableString = SpannableString("••••").apply {
        setSpan(RelativeSizeSpan(1.2f), 0, 4, 0)
        setSpan(ForegroundColorSpan(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)), 0, 4, 0)
    }

    /**
     * Changes only the inner card view's width; its height stays as the layout gives it.
     */
    fun setSize(cardSize: CardSize) {
        binding.cardView.layoutParams.width = cardSize.width
        requestLayout()
    }

    companion object {
        const val defaultFlag: Int = 0
    }
}

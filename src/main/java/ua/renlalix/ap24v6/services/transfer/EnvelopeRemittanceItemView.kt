/*
 * Shows one envelope as a transfer source or destination and exposes it as validatable CardInfo2
 * data. A styled attribute picks the "from" or "to" label. bindCard resolves the envelope from the
 * cards repository, fills the name, balance and image, and stores the CardInfo2. If no card is
 * found, the view is hidden and a fallback CardInfo2 built from the alias is stored.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import dynamic.components.ValidatableComponent
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.Styleable
import ua.renlalix.ap24v6.databinding.EnvelopeRemittanceItemBinding
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.cards.utils.CardFormatUtils
import ua.renlalix.p24core.utils.CardImageUtils

class EnvelopeRemittanceItemView : FrameLayout, ValidatableComponent<CardInfo2> {
    /**
     * binding is declared below, but Kotlin runs property initializers right after the super call,
     * so it is ready when this body runs.
     */
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.envelopeRemittanceItemAttrs, 0, 0)
        try {
            // Attribute index 0 holds the source flag; it defaults to false, which gives the "to
            // envelope" label.
            val isSource = typedArray.getBoolean(0, false)
            binding.envelopeLabel.text = context.getString(if (isSource) R.string.from_envelope else R.string.to_envelope)
        } finally {
            typedArray.recycle()
        }
    }

    val binding = EnvelopeRemittanceItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var cardInfo: CardInfo2? = null

    override fun getData(): CardInfo2? = cardInfo
    var currency: String? = null

    fun bindCard(cardId: String?, alias: String) {
        // Binding happens once; later calls are ignored even with a different card.
        if (cardInfo != null) return
        val repository = CardsServiceHolder.cardsService as CardsRepository
        // Lookup by id comes first; without an id, the alias is turned into a card name and
        // matched against the card list.
        val myCard = cardId?.let { repository.findCardById(it) } ?: repository.findCardName(alias).let { name ->
            repository.getCards2().find { it.name == name }
        }
        // Even when nothing is found, cardInfo is set, so validate still passes with the alias as
        // the number.
        if (myCard == null) {
            gone()
            cardInfo = CardInfo2(
                number = alias,
                isEnvelope = true
            )
            return
        }
        show()

        val balance = myCard.balance
        val currencySign = myCard.currency
        val balanceTxt = CardFormatUtils.format(balance, currencySign)

        currency = currencySign
        binding.envelopeNameText.text = myCard.name
        binding.balanceText.text = balanceTxt
        binding.infoLayout.show()
        // The skeleton placeholder is swapped for the real content only after a successful match.
        binding.skeletonLayout.hide(true)
        myCard._img?.let { image ->
            val imageView = binding.envelopeImage
            val requestManager = Glide.with(imageView)
            CardImageUtils.loadImage(requestManager, image, imageView, 8.dpToPx)
        }

        cardInfo = CardInfo2(
            cardId = myCard.id,
            name = myCard.name,
            number = myCard.number,
            isEnvelope = true
        )
    }

    /**
     * This is true after any completed bindCard call, whether or not a card was found.
     */
    override fun validate() = cardInfo != null
}

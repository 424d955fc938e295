/*
 * A FrameLayout that inflates a card layout and then, once attached, resizes itself to a
 * card-sized box. The size comes from CARD_ASPECT_RATIO through CardLayoutMetrics, and the height
 * gets an extra allowance for elevation. The four text views are looked up once in init.
 */
package ua.renlalix.ap24v6.services.home.digitalcards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics

class ViewVirtualCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_VALUE
) : FrameLayout(
    context,
    attrs,
    defStyle
) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * This is lazy, so CardLayoutMetrics is only created at the first size calculation.
     */
    private val cardMarginHelper by lazy { CardLayoutMetrics(context) }
    /**
     * This ratio is used twice: it sets the card size and it divides the elevation allowance.
     */
    val CARD_ASPECT_RATIO = 0.6369426f
    private val cardsSize by lazy {
        cardMarginHelper
            .createRatioSize(
                CARD_ASPECT_RATIO
            )
    }


    private val cardNameView: TextView
    private val cardNumberView: TextView
    private val expireDateView: TextView
    private val currencyView: TextView



    init {
        LayoutInflater.from(context).inflate(R.layout.include_create_virtual_card_card, this)
        // post defers the resize until after the view is attached; before a parent adds it,
        // layoutParams is null.
        post { updateLayoutSize() }

        cardNameView = findViewById<TextView>(R.id.tvCardName)
        cardNumberView = findViewById<TextView>(R.id.tvCardNumber)
        expireDateView = findViewById<TextView>(R.id.tvExpireDate)
        currencyView = findViewById<TextView>(R.id.tvCurrency)
        val ivPaymentSystem = findViewById<ImageView>(R.id.ivPaymentSystem)
        val imgCard = findViewById<ImageView>(R.id.imgCard)
        val ivGooglePay = findViewById<ImageView>(R.id.ivGooglePay)
        val ivCardView = findViewById<CardView>(R.id.cardView)
    }

    private fun getTextViewsList(): List<TextView> {
        return listOf(cardNameView, cardNumberView, expireDateView, currencyView)
    }

    private fun updateLayoutSize() {
        layoutParams.also {
            // For example, if 16.dpToPx is 32, dividing by the ratio gives about 50.24, and toInt
            // adds 50 to the height.
            val elevationCompensation = 16.dpToPx / CARD_ASPECT_RATIO
            it.height = (cardsSize.height + (elevationCompensation).toInt())
            it.width = cardsSize.width
            // Assigning layoutParams again makes the view request a new layout with the changed
            // size.
            layoutParams = it
        }
    }

}

/*
 * One adapter class serves two lists, and its constructor argument, not RecyclerView's per-item
 * view type, picks the layout and binding for every row. A value of 0 produces icon-and-text rows,
 * and any other value produces card previews stretched to the full parent size. Binding casts the
 * holder and the item at that position from getData() to the expected types. Card previews take
 * their name and sum from the item, show fixed number and expiry text, and pass the text views to
 * CardImageUtils for image loading.
 */
package ua.renlalix.ap24v6.services.home.digitalcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.core.base.BaseFragmentHelper
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.setMargins
import ua.renlalix.p24core.utils.CardImageUtils

// viewType 0 binds description rows, any other value binds card previews.
class DigitalCardsAdapter(private val viewType: Int) : BaseFragmentHelper() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parameter viewType is shadowed and ignored; "this." reads the constructor value, so
        // all rows of one adapter share one layout.
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.non_client_create_card_item, parent, false)
                IconTextViewHolder(view)
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.include_create_virtual_card_card, parent, false)
                // ViewPager2 requires each page to match its parent in both dimensions and throws
                // IllegalStateException otherwise, so the inflated params are replaced.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                DigitalCardViewHolder(view)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Both casts throw ClassCastException if an adapter built with 0 receives anything
                // other than IconTextItem data.
                holder as IconTextViewHolder
                bindIconTextItem(holder, getData()[position] as IconTextItem)
            }
            else -> {
                holder as DigitalCardViewHolder
                bindCardSummaryItem(holder, getData()[position] as CardSummaryItem)
            }

        }
    }

    private fun bindIconTextItem(holder: IconTextViewHolder, adapterItem: IconTextItem) {
        with(holder) {
            icon.setImageResource(adapterItem.icon)

            text.text = adapterItem.text
        }
    }

    private fun bindCardSummaryItem(holder: DigitalCardViewHolder, adapterItem: CardSummaryItem) {
        with(holder) {
            // The four text views are gathered so the image loader can apply the selected card
            // colour to all of them.
            val textViews = arrayOf(cardName, cardNumber, expireDate, currency)

            cardName.setText(adapterItem.cardName)
            cardNumber.text = "5168  ****  ****  ****"
            expireDate.text = "04/27"
            currency.text = adapterItem.cardSum
            paymentSystem.setImageResource(R.drawable.pb_ic)
            googlePay.invisible()

            // The float pixel value is truncated toward zero by toInt, so any fractional pixel is
            // dropped on each side.
            cardView.setMargins(left = 2.5f.dpToPx.toInt(), right = 2.5f.dpToPx.toInt())

            // Inside with(holder), "this" in the onColorSelected lambda is the view holder, which
            // is what ActionDispatcher receives along with the selected colour.
            CardImageUtils.loadCardImageAndColor(
                glide = Glide.with(itemView),
                pan = adapterItem.cardLogo,
                imageView = cardImage,
                textViews = textViews.toList(),
                onColorSelected = { ActionDispatcher(this, 4).invoke(it) },
            )
        }
    }
}

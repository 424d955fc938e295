/*
 * Custom card row view that inflates its binding into itself and offers helpers the caller invokes
 * per item. These cover name formatting, image loading with tint and outline, a masked number
 * label, a highlighted or flat look, and width sizing. Each helper reads theme colors from the
 * context at call time and writes straight into the binding's views.
 */
package ua.renlalix.ap24v6.wallet.list

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.internal.mlkit_vision_text_common.O
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletCardItemNewBinding
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.utils.CardImageUtils
import ua.renlalix.pbthemes.ThemeUtilsPb

class WalletCardItemView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    val binding = WalletCardItemNewBinding.inflate(LayoutInflater.from(context), this, true)

    private val spacingPx = 3f.dpToPx
    private val typedValue = TypedValue()
    private val outlineProvider = WalletOutlineProvider(0)


    // Turns "SURNAME NAME PATRONYMIC" into "Surname N. P."
    fun formatName(fullName: String): String = when {
        // An empty name falls back to the related_cards_text string.
        fullName.isEmpty() -> context.getString(R.string.related_cards_text)
        else -> {
            // Example: "SMITH JOHN LEE" gives initial S, middle "MITH", first "J." and last "L.",
            // so the result is "Smith J. L.".
            val first = fullName.substringAfter(' ')[0].let { "$it." }
            val middle = fullName.substring(1).takeWhile { it != ' ' }
            val initial = fullName.first()
            val last = fullName.substringAfterLast(' ')[0].let { "$it." }

            "$initial${middle.lowercase()} $first $last"
        }
    }

    fun loadCardImage(
        cardParams: List<Any>,
        cardImageView: AppCompatImageView,
        outlineProvider: WalletOutlineProvider
    ) {
        val requestManager: RequestManager = Glide.with(this)
        // The image value comes from the CardModel at index 1 of cardParams, with null replaced by
        // an empty string, and is drawn with 8 dp corners.
        CardImageUtils.loadCardImage(
            requestManager,
            (cardParams[1] as CardModel).img.orEmpty(),
            cardImageView,
            8.dpToPx
        )
        // This is the outlineProvider argument, not the field of the same name.
        cardImageView.outlineProvider = outlineProvider
        cardImageView.setColorFilter(
            ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.pb_whiteConstantS_attr
            ), PorterDuff.Mode.MULTIPLY
        )
    }


    fun bindCardDetails(card: Card, squareNumber: Int) {
        val number: String = card.number
        // Only the first four characters are shown; if they contain "**", each asterisk becomes a
        // bullet, so "52**" becomes "52••" while "1234" stays as is.
        val formattedNumber = when {
            number.take(4).contains("**") -> number.take(4).replace("*", "•")
            else -> number.take(4)
        }

        val builder = O.a(squareNumber, formattedNumber, card.iban)
        binding.cardNumber.text = builder
    }

    fun setHighlighted(isHighlighted: Boolean) {
        val secondaryBackgroundColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryBackgroundColor_attr)
        val backgroundColor: Int = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_backgroundColor_attr)

        // Highlighted means 8 dp corners, secondary background and 12 dp elevation; otherwise
        // corners and elevation are reset to zero with the plain background.
        if (isHighlighted) {
            binding.cardView.setRadius(8f.dpToPx)
            with(binding.cardContent) {
                setBackgroundColor(secondaryBackgroundColor)
                requestLayout()
            }
            binding.cardView.setElevation(12f.dpToPx)
            return
        }
        binding.cardView.setRadius(0f)
        binding.cardView.setElevation(0f)
        with(binding.cardContent) {
            setBackgroundColor(backgroundColor)
            requestLayout()
        }
    }

    fun setSize(cardSize: CardSize) {
        with(binding.cardView) {
            // Edits the existing layout params in place, so cardView must already have them from
            // inflation.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = cardSize.width
        }
        requestLayout()
    }

}

/*
 * Picks a payment-system icon from the leading digits of a typed card number and reserves end
 * padding for it. A type 0 instance does no icon work itself: it only registers a type 1 instance
 * as the after-change callback of the TextWatcherDsl it receives. That type 1 instance then runs
 * on every edited text.
 */
package ua.renlalix.p24core.cards.ui

import android.text.Editable
import android.widget.EditText
import android.widget.ImageView

import ua.renlalix.ap24.R
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.setPaddings

/**
 * Type 0 registers an after-text-change callback on a [TextWatcherDsl];
 * type 1 shows the payment system icon for the entered card number.
 */
class CardNumberWatcher(
    private val cardNumberInput: EditText,
    private val numberIcon: ImageView,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val dsl = o as TextWatcherDsl
                dsl.after(CardNumberWatcher(cardNumberInput, numberIcon, 1))
            }
            else -> {
                val sequence = o as Editable
                if (sequence.length > 0) {
                    val number = sequence.toString()
                    val icon = when {
                        number.startsWith("4") -> R.drawable.ic_visa_color
                        number.startsWith("5") -> R.drawable.ic_mastercard_color
                        // The order of these checks matters: "62" is tested before the bare "6".
                        // So 6212… gets the UnionPay icon, while 6011… falls through to Maestro.
                        number.startsWith("62") -> R.drawable.ic_unionpay_color_40
                        number.startsWith("6") -> R.drawable.ic_maestro
                        else -> 0
                    }
                    // The 56dp end padding is kept only while an icon is shown. An unknown prefix
                    // gives 0, which both clears the image and drops the padding.
                    cardNumberInput.setPaddings(end = if (icon != 0) 56.dpToPx else 0)
                    numberIcon.setImageResource(icon)
                } else {
                    numberIcon.setImageResource(0)
                    cardNumberInput.setPaddings(end = 0)
                }
            }
        }
    }
}

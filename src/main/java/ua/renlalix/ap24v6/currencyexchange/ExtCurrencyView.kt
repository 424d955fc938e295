/*
 * Combines a currency selector with an amount field. Each edit passes through a watcher that
 * normalizes points and leading zeros, then through setSpan, which caps the fraction at two digits
 * and shrinks it, and finally reaches onAmountChanged. Writes through the amount setter take the
 * same path, but the updating flag keeps onAmountChanged silent. amount reads its value back
 * through parseAmount. Tapping the currency area opens ExchangeCurrencyModal for the enclosing
 * fragment with request code 125.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.google.android.gms.internal.mlkit_vision_text_common.S
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import dynamic.components.utils.LogUtils
import java.math.BigDecimal
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ViewExtCurrencyBinding
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.pbthemes.ThemeUtilsPb

class ExtCurrencyView : FrameLayout {

    companion object {
        /**
         * One span object is shared by every instance. The factor 0.82 draws the decimal part at
         * 82% of the text size.
         */
        private val decimalSpan = RelativeSizeSpan(0.82f)
    }

    /**
     * Called with the field's text after each user edit, once normalization is done.
     */
    var onAmountChanged: ((String) -> Unit)? = null

    val binding = ViewExtCurrencyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Refreshes ivFlag and tvCurrency only when the value actually changes.
     */
    var currency: String? = null
        set(value) {
            if (value == field) return
            field = value
            x4.e(binding.ivFlag, S.a(field))
            binding.tvCurrency.text = field
        }

    /**
     * True while the amount setter rewrites the field, so the watcher skips onAmountChanged.
     */
    private var updating = false

    var availableCurrencies: List<String> = emptyList()

    var firstRun = true

    var amount: BigDecimal?
        get() = parseAmount()
        set(value) {
            // BigDecimal equality includes scale. Text "1.5" and a value of 1.50 therefore differ,
            // and the field is rewritten.
            if (parseAmount() == value) { return }

            updating = true

            // The text is cleared right after this, so the field ends up holding
            // value.toPlainString(), or "0" for null.
            binding.edtAmount.setText((value?.toDouble() ?: 0).toString())
            binding.edtAmount.text?.clear()
            // toPlainString avoids exponent notation, so 1E+3 is shown as 1000.
            binding.edtAmount.text?.insert(0, value?.toPlainString() ?: "0")
            setSpan(binding.edtAmount.editableText!!)
            updating = false
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val pbHintTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_hintTextColor_attr)

        binding.imgArrow.setColorFilter(pbHintTextColor)

        val defBackground = binding.edtAmount.background

        // The field's own background shows only while the field has focus. The focus listener
        // below keeps it that way.
        binding.edtAmount.background = if (binding.edtAmount.isFocused) defBackground else null

        if (firstRun) {
            firstRun = false
        }

        binding.edtAmount.setOnFocusChangeListener { v, hasFocus ->
            defBackground?.let { binding.edtAmount?.background = if (hasFocus) defBackground else null }
        }

        binding.llCurrencyContent.setOnClickListener {
            ExchangeCurrencyModal
                .newInstance(binding.tvCurrency.text?.toString())
                .apply { setTargetFragment(findFragment<Fragment>(), 125) }
                .show(
                    findFragment<Fragment>().parentFragmentManager.apply {
                        // Pops the entries above one named exchange_currency, if there is one,
                        // before the modal is shown under that tag.
                        popBackStack(
                            "exchange_currency",
                            0
                        )
                    },
                    "exchange_currency"
                )
        }

        binding.edtAmount.text?.removeSpan(decimalSpan)

        binding.edtAmount.onTextChange {
            afterTextChanged { editable ->
                // Normalizes a leading point, a leading zero and repeated points
                binding.edtAmount.removeTextChangedListener(this)
                // At most one rule applies per change: ".5" becomes "5" and "05" becomes "5",
                // while "0.5" stays as it is. Each rewrite moves the cursor to the end.
                if (editable.startsWith(".")) {
                    val formattedText = editable.removePrefix(".")
                    binding.edtAmount.setText(formattedText)
                    binding.edtAmount.setSelection(formattedText.length)
                } else if (editable.startsWith("0") && editable.length > 1 && editable[1] != '.') {
                    val formattedText = editable.removePrefix("0")
                    binding.edtAmount.setText(formattedText)
                    binding.edtAmount.setSelection(formattedText.length)
                } else if (editable.count { it == '.' } > 1) {
                    // Drops only the last point, so "1.2.3" becomes "1.23" and "1..5" becomes
                    // "1.5".
                    val formattedText = editable.removeRange(editable.lastIndexOf('.'), editable.lastIndexOf('.') + 1)
                    binding.edtAmount.setText(formattedText)
                    binding.edtAmount.setSelection(formattedText.length)
                }
                // Reads the field again, so the rewritten text is the one that gets spanned and
                // reported.
                val current = binding.edtAmount.text ?: editable
                current.let { setSpan(it) }
                if (updating.not()) onAmountChanged?.invoke(current.toString())
                // Re-attached only after all rewrites, so the setText calls above do not re-enter
                // this watcher.
                binding.edtAmount.addTextChangedListener(this)
            }
        }
    }

    // Shows the part from the decimal point on in a smaller size and keeps at most two digits after it
    private fun setSpan(editable: Editable) {
        // Cleared first, so deleting the point leaves no span behind.
        editable.removeSpan(decimalSpan)

        val decimalPos = editable.indexOfFirst { it == '.' }

        if (decimalPos == -1) return

        val farDecimal = editable.lastIndex - decimalPos > 2

        if (farDecimal) {
            // This removes everything after the second decimal, so "1.234" becomes "1.23".
            editable.replace(
                decimalPos + 3,
                editable.length,
                ""
            )
        }

        // Inclusive ends let text typed at either edge of the fraction pick up the smaller size.
        editable.setSpan(
            decimalSpan,
            decimalPos,
            editable.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * Filters characters through isWhitespace and drops one trailing point, so "12." gives 12. Empty text
     * gives null. Text that cannot be parsed is logged and also gives null.
     */
    private fun parseAmount(): BigDecimal? {
        return binding.edtAmount.text?.filterNot { it.isWhitespace() }?.let { str ->
            when {
                str.endsWith(".") -> str.subSequence(0, str.length - 1)
                else -> str.subSequence(0, str.length)
            }.toString()
                .let { if (it.isEmpty()) null else it }
        }?.let {
            try {
                // Keeps the typed scale, so "1.50" parses to 1.50, not 1.5.
                BigDecimal(it)
            } catch (e: NumberFormatException) {
                LogUtils.log(e)
                null
            }
        }
    }

    var listener: (() -> Unit)? = null

    fun setReceiver(isReceiver: Boolean) {
        // Fades vBackground over 500 ms, to fully opaque for a receiver and fully transparent
        // otherwise.
        val alpha = if (isReceiver) 1.0f else 0.0f
        binding.vBackground.animate().alpha(alpha).setDuration(500).start()
    }

}

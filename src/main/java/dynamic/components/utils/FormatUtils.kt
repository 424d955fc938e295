/*
 * Formats a money amount as the user types into an EditText. formatAmount first corrects the raw
 * text through setText: a leading dot, a leading double zero and surplus dots. setSpan then
 * rewrites the Editable in place, grouping integer digits in threes with a thin space, cutting
 * decimals to decimalDigits and optionally adding a RelativeSizeSpan. removeFormat strips the thin
 * spaces back out.
 */
package dynamic.components.utils

import android.text.Editable
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.EditText

object FormatUtils {

    private val dot = '.'
    val space = "\u2009"

    fun formatAmount(it: Editable, edtAmount: EditText, integerDigits: Int, decimalDigits: Int = 2, span: RelativeSizeSpan? = null) {
        if (it.startsWith(".")) {
            with(it.removePrefix(".")) {
                edtAmount.setText(this)
                edtAmount.setSelection(this.length)
            }
        } else if (it.startsWith("00")) {
            // Only one zero is dropped, e.g. "005" becomes "05".
            with(it.removePrefix("0")) {
                edtAmount.setText(this)
                edtAmount.setSelection(this.length)
            }
        } else {

            var dotCount = 0
            for (i in 0 until it.length) {
                if (it[i] == '.') dotCount++
            }

            if (dotCount > 1) {
                var index = -1
                // The last dot is removed, e.g. "1.2.3" becomes "1.23".
                for (i in it.lastIndex downTo 0) {
                    if (it[i] == '.') {
                        index = i
                        break
                    }
                }
                with(it.removeRange(index, index + 1)) {
                    edtAmount.setText(this)
                    edtAmount.setSelection(this.length)
                }
            }
        }
        setSpan(it, integerDigits, decimalDigits, span)
    }

    private fun setSpan(editable: Editable, integerDigits: Int = 6, decimalDigits: Int = 2, span: RelativeSizeSpan? = null) {
        var dotIndex = 0

        editable.removeSpan(span)

        with(editable) {

            if (contains(dot)) {
                with(split(dot).toTypedArray()) {
                    with(formatThousands(integerDigits, this[0]) + dot + this[1]) {
                        replace(0, editable.length, this, 0, this.length)

                        for (i in indices) {
                            if (editable[i] == dot) {
                                dotIndex = i
                                break
                            } else dotIndex = -1
                        }

                        // Example with decimalDigits 2: "12 345.678" has lastIndex 9 and dotIndex
                        // 6, and 3 > 2, so everything from index 9 is cut, leaving "12 345.67".
                        if (editable.lastIndex - dotIndex > decimalDigits)
                            replace(dotIndex + decimalDigits + 1, editable.length, "")

                        span?.let {
                            // The span covers the dot and the fractional digits.
                            setSpan(span, dotIndex, editable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                }
            } else with(formatThousands(integerDigits, toString())) {
                replace(0, editable.length, this, 0, this.length)
            }
        }
    }

    private fun formatThousands(integerDigits: Int, s: String): String {
        // Existing thin spaces are removed first, so regrouping already grouped text gives the
        // same result. Example with integerDigits 6: "12345" is shorter, so the fallback reverses
        // it to "54321", chunks it into "543" and "21", then joins and reverses to "12 345".
        // "1234567" reaches the limit, so only its last six digits "234567" are kept, giving "234
        // 567".
        return s.replace(space, "")
            .takeIf { it.length >= integerDigits }
            ?.takeLast(integerDigits)
            ?.reversed()
            ?.chunked(3)
            ?.joinToString(separator = space)
            ?.reversed()
            ?: s
                    .takeIf { it.isNotEmpty() }
                    ?.replace(space, "")
                    ?.reversed()
                    ?.chunked(3)
                    ?.joinToString(separator = space)
                    ?.reversed()
                    ?: s
    }

    fun removeFormat(s: String?): String {
        return s?.replace(space, "") ?: "0.0"
    }
}

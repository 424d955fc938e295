/*
 * An input filter that accepts an insertion only if every character is in the allowed set and some
 * room remains under the length limit.
 */
package dynamic.components.elements.money

import android.text.InputFilter
import android.text.Spanned

internal class DigitFilter(
    // digits, thin space and dot
    private val availableSymbols: String = "0123456789\u2009.",
    private val length: Int = Int.MAX_VALUE
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // room left once the replaced part of dest is taken out
        val availableLen = length - (dest.length - (dend - dstart))
        // A null source is turned into an empty insertion.
        if (source == null) return ""
        for (i in source.indices) {
            with(source[i]) {
                // A single disallowed character rejects the whole insertion, not just that
                // character.
                if (!availableSymbols.contains(this)) {
                    return ""
                }
            }
        }
        // Returning null keeps the source unchanged. With length 5 and dest "1234" and nothing
        // replaced, one slot remains, so the source is accepted whole even if it is longer than
        // one character.
        return if (availableLen > 0) null else ""
    }
}

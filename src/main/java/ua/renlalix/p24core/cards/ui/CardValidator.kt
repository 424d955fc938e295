/*
 * Checks phone text for a PhoneNumberItem: kind 0 checks the length, and any other kind defers to
 * card.isValid() and ignores the text.
 */
package ua.renlalix.p24core.cards.ui

class CardValidator(private val card: PhoneNumberItem, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val text = value as String
        return when (kind) {
            // Reads as (length at least 7 and not strict) or (length equal to the mask's length
            // without spaces).
            0 -> text.length >= 7 && !card.isStrictLength ||
                text.length == PhoneNumberItem.createMask(card.number).replace(" ", "").length
            else -> card.isValid()
        }
    }
}

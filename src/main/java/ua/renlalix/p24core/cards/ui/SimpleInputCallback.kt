/*
 * Groups the callbacks of a SimpleInputCardView in one class, with kind choosing which one runs:
 * parsing pasted text into a card or phone number, running validators, reporting an analytics
 * click, or updating the fio state. Kinds 6 and 7 serve as animation start handlers that set
 * whether the fio field is shown.
 */
package ua.renlalix.p24core.cards.ui

import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.p24core.cards.utils.CardUtils

class SimpleInputCallback(private val view: SimpleInputCardView, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                return SimpleInputCardView.checkNumberValid(view, value as String)
            }
            1 -> {
                val text = value as String? ?: ""
                var result = ""
                val cardPrefixes = listOf('4', '5', '6')
                val digits = text.leftOnlyDigits()
                val lastIndex = digits.lastIndex
                // Looks for a valid 16-digit card number starting with 4, 5 or 6
                var cardNumber: String? = null
                // Tries a 16-digit window at every position that holds 4, 5 or 6; the first window
                // CardUtils accepts wins. For 20 digits only starts 0 to 4 fit, because end must
                // stay within lastIndex.
                for (start in digits.indices) {
                    if (cardPrefixes.contains(digits[start])) {
                        val end = start + 15
                        if (end <= lastIndex) {
                            val candidate = digits.slice(start..end)
                            if (CardUtils.isValidCardNumber(candidate)) {
                                cardNumber = candidate
                                break
                            }
                        }
                    }
                }
                // A number found by the scan leaves the field mask unchanged; only the regex
                // fallback below sets a mask.
                if (cardNumber != null) {
                    result = cardNumber
                } else {
                    // Matches four groups of four digits with one optional separator character
                    // between groups; the phone pattern allows an optional sign and 6 to 15
                    // digits.
                    val cardRegex = Regex("((\\d{4}[\\s{1}\\-]?){3}\\d{4})")
                    val phoneRegex = Regex("[-+]?\\d{6,15}")
                    val card = cardRegex.find(text)?.value ?: ""
                    // Spaces, hyphens and parentheses are stripped before the phone search, so
                    // "+12 (345) 678-90" becomes "+1234567890" and matches whole.
                    val cleaned = text.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                    val phone = phoneRegex.find(cleaned)?.value ?: ""
                    val binding = view.binding
                    // A card match wins over a phone match; with neither, the mask stays unchanged
                    // and an empty string is returned.
                    if (card.isNotEmpty()) {
                        binding.cardNumberInput.setMask("#### #### #### ####")
                        result = card
                    } else if (phone.isNotEmpty()) {
                        val phoneItem = PhoneNumberItem(phone, null)
                        binding.cardNumberInput.setMask(PhoneNumberItem.createMask(phone))
                        result = phoneItem.formatNumber()
                    }
                }
                return result
            }
            2 -> {
                val text = value as String
                return (view.buildValidator(null).first as (String) -> Boolean).invoke(text)
            }
            3 -> {
                if (value as Boolean) {
                    view.analyticsId?.let { AnalyticsProvider.click(it) }
                }
                return Unit
            }
            4 -> {
                view.fioExpandedValue = value as Boolean
                val runnable = view.updateRunnable
                // Removing first keeps at most one pending copy, so several flag changes before
                // the next frame lead to one update.
                view.removeCallbacks(runnable)
                view.post(runnable)
                return Unit
            }
            5 -> {
                view.fioEnabledValue = value as Boolean
                val runnable = view.updateRunnable
                view.removeCallbacks(runnable)
                view.post(runnable)
                return Unit
            }
            6 -> {
                view.fioShowed = false
                return Unit
            }
            else -> {
                view.fioShowed = true
                return Unit
            }
        }
    }
}

package ua.renlalix.p24core.cards.formatting

import ua.renlalix.p24core.cards.format.AmountFormatter as Formatter

/** The amount formatter, as the older screens reach it. */
class AmountFormatter private constructor() {
    companion object {
        @JvmField
        val CardAmountFormatter = Formatter.CardAmountFormatter

        @JvmStatic
        fun formatAmount(value: Double?, currency: String?): String = Formatter.formatAmount(value, currency)

        @JvmStatic
        fun formatAmount(value: String?, currency: String?): String = Formatter.formatAmount(value, currency)
    }
}

package ua.renlalix.p24core.cards.format

import ua.renlalix.p24core.cards.utils.CardFormatUtils

/** Amounts and card numbers as the screens show them (through [CardFormatUtils]). */
object AmountFormatter {

    /** The amount with kopecks and the currency, e.g. "1 234.50 UAH"; "" for null. */
    @JvmStatic
    fun format(value: Double?, currency: String?): String = CardFormatUtils.formatCurrency(value, currency)

    @JvmStatic
    fun format(value: String?, currency: String?): String = format(value?.toDoubleOrNull(), currency)

    @JvmStatic
    fun formatAmount(value: Double?, currency: String?): String = format(value, currency)

    @JvmStatic
    fun formatAmount(value: String?, currency: String?): String = format(value, currency)

    /** The same, for amounts and card numbers of a card. */
    object CardAmountFormatter {
        @JvmStatic
        fun formatAmount(value: Double?, currency: String?): String = AmountFormatter.format(value, currency)

        @JvmStatic
        fun formatAmount(value: String?, currency: String?): String = AmountFormatter.format(value, currency)

        @JvmStatic
        fun format(value: Double?, currency: String?): String = AmountFormatter.format(value, currency)

        @JvmStatic
        fun format(value: String?, currency: String?): String = AmountFormatter.format(value, currency)

        /** A masked card number in groups of four, e.g. "1234 •••• •••• 5678"; "" for null. */
        @JvmStatic
        fun format(cardNumber: String?): String = CardFormatUtils.maskCardNumber(cardNumber.orEmpty())
    }
}

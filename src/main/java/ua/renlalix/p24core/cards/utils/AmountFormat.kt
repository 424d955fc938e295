package ua.renlalix.p24core.cards.utils

typealias AmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter

/** The amount with kopecks and [currency]; "" for null. */
fun formatCurrency(value: Double?, currency: String?): String = CardFormatUtils.formatCurrency(value, currency)

fun formatCardAmount(value: Double?, currency: String?): String = CardFormatUtils.formatCurrency(value, currency)

/** This amount with kopecks and [currency]. */
fun Double?.formatToCurrency(currency: String?): String = CardFormatUtils.formatCurrency(this, currency)

fun Double.formatCurrency(currency: String?): String = CardFormatUtils.formatCurrency(this, currency)

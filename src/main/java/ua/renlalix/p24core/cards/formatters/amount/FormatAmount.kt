package ua.renlalix.p24core.cards.formatters.amount

import ua.renlalix.p24core.cards.utils.CardFormatUtils

/** This amount with kopecks and [currency]; "" for null. */
fun Double?.formatAmount(currency: String?): String = CardFormatUtils.formatCurrency(this, currency)

fun String?.formatAmount(currency: String?): String = this?.toDoubleOrNull().formatAmount(currency)

package ua.renlalix.p24core.cards.format.amount

import ua.renlalix.p24core.cards.utils.CardFormatUtils

typealias AmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter
typealias CardAmountFormatter = ua.renlalix.p24core.cards.format.AmountFormatter.CardAmountFormatter

/** The amount with kopecks and [currency]; "" for null. */
fun formatAmount(value: Double?, currency: String?): String = CardFormatUtils.formatCurrency(value, currency)

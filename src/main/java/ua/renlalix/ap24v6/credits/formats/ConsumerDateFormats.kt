package ua.renlalix.ap24v6.credits.formats

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The credit screens' date display, and the credit type codes (a contract's typeCredit) that tell
 * its kind, one set a kind.
 */
object ConsumerDateFormats {
    /** A date as the credit screens show it, e.g. 05.03.2024. */
    @JvmStatic
    fun displayDateFormat(): DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    val displayFormat: DateFormat get() = displayDateFormat()

    val fastCreditCode: Set<String> = setOf("FAST_CREDIT")
    val payPartCode: Set<String> = setOf("PAY_PART")
    val cashCode: Set<String> = setOf("CASH")
}

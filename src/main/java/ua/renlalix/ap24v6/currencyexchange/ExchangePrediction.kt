/*
 * Carries an exchange result with its rate and currency pair, plus a shared Ukrainian-locale
 * currency formatter.
 */
package ua.renlalix.ap24v6.currencyexchange

import java.text.NumberFormat
import java.util.Locale

data class ExchangePrediction(
        val sum: String, val sumCurrency: String,
        val realRate: Double, val from: String, val to: String) {
    /**
     * True only for the exact string "0.00"; "0" or "0,00" count as nonzero.
     */
    val isZeroSum: Boolean = sum == "0.00"

    companion object {
        @JvmField
        val UKRAINE_LOCALE = Locale("uk", "UA")
        @JvmField
        val CURRENCY_FORMAT: NumberFormat = NumberFormat.getCurrencyInstance(UKRAINE_LOCALE)
    }
}

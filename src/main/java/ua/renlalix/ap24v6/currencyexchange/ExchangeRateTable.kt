/*
 * Looks up rates and converters in a list of models, each quoting currency against currencySale
 * with sale and purchase rates. findRate uses the purchase rate for two foreign currencies. For a
 * pair with UAH it uses sale when paying UAH and purchase otherwise, and reports the foreign
 * currency first. The companion lists counterpart currencies and rejects unsupported pairs.
 */
package ua.renlalix.ap24v6.currencyexchange

import java.math.BigDecimal
import java.math.RoundingMode

class ExchangeRateTable(val models: List<CurrencyExchangeModel>) {
    fun findRate(from: String, to: String): ExchangeInfo? {
        if (from == to) return null
        if (from != "UAH" && to != "UAH") {
            // Only a model quoting from in to matches, so listing the reverse pair alone still
            // gives null.
            val rate = models.firstOrNull { (it.currency == from && it.currencySale == to) }
                ?.purchase
                ?.let { BigDecimal(it.toString()).setScale(4, RoundingMode.HALF_UP).toString() }
                ?: return null
            return ExchangeInfo(from, to, rate)
        }
        // Exactly one side is UAH here, since equal sides returned earlier.
        val foreignCurr = listOf(from, to).lastOrNull { it != "UAH" } ?: return null
        val model = models.firstOrNull { (it.currency == foreignCurr && it.currencySale == "UAH") } ?: return null
        // Example: paying UAH for USD at a sale rate of 41.23456 gives 41.2345, because this path
        // rounds down while the cross-rate path rounds half up.
        val rate = (if (from == "UAH") model.sale else model.purchase)
            ?.let { BigDecimal(it.toString()).setScale(4, RoundingMode.DOWN).toString() }
            ?: return null
        return ExchangeInfo(foreignCurr, "UAH", rate)
    }

    companion object {
        fun getSaleCurrencies(table: ExchangeRateTable, currency: String): ArrayList<String?> {
            return ArrayList<String?>(table.models.filter { currency == it.currency }.map { it.currencySale })
        }

        /** Every currency [currency] can be exchanged against, in either direction of a rate. */
        fun currenciesFor(table: ExchangeRateTable, currency: String): ArrayList<String?> =
            ArrayList((getSaleCurrencies(table, currency) +
                table.models.filter { currency == it.currencySale }.map { it.currency }).distinct())

        /**
         * PLN and GBP are rejected on either side, whatever rates the table holds.
         */
        fun isSupportedPair(from: String, to: String) = from != "PLN" && to != "PLN" && from != "GBP" && to != "GBP"

        /** The exchange screen's name for [isSupportedPair]. */
        fun hasPair(from: String, to: String) = isSupportedPair(from, to)
    }

    /** The exchange screen's name for [findRate]. */
    fun exchangeInfo(from: String, to: String) = findRate(from, to)

    /**
     * The converter for paying [pay] to receive [receive]: the rate that sells [receive] for
     * [pay], else the one that buys [pay] for [receive]; null when neither is listed.
     */
    fun findConverter(pay: String?, receive: String?): CurrencyConverter? {
        // The sale-side match is tried first, so when both directions are listed the converter
        // built with true is returned.
        models.firstOrNull { it.currency == receive && it.currencySale == pay }
            ?.let { return CurrencyConverter(it, true) }
        return models.firstOrNull { it.currency == pay && it.currencySale == receive }
            ?.let { CurrencyConverter(it, false) }
    }

    fun findRateModel(currencySale: String?, currency: String?): CurrencyConverter? {
        if (currencySale != null || currency != null) {
            val model = models.firstOrNull {
                // Matching ignores case, and a null argument matches only a model whose field is
                // also null.
                currency.equals(it.currency, true) && currencySale.equals(it.currencySale, true)
            } ?: return null
            return CurrencyConverter(model)
        }
        return null
    }
}

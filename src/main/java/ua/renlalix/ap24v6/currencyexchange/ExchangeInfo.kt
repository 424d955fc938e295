/*
 * Holds a currency pair and its rate as a decimal string.
 */
package ua.renlalix.ap24v6.currencyexchange

data class ExchangeInfo(
        val buyCurrency: String,
        val sellCurrency: String,
        val rate: String
)

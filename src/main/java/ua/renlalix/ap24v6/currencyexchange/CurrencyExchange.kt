/*
 * Lists currency-exchange navigation destinations, each with a deep link string that is empty for
 * exchange_calculation.
 */
package ua.renlalix.ap24v6.currencyexchange

import ua.renlalix.core.navigation.Destination

enum class CurrencyExchange(override val deepLink: String = "") : Destination {
    exchange_calculation(""),
    currency_exchange("currency_exchange"),
    rates("rates"),
    home("converter");
}

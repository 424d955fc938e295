/*
 * Event carrying a currency code; handling it opens the transfer home screen.
 */
package ua.renlalix.ap24v6.currencyexchange

data class UnAuthorize(val currency: String) : ExchangeEvent()

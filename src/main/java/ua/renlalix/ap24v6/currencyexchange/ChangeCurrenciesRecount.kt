/*
 * Event carrying recounted sell and buy amounts, either of which may be null.
 */
package ua.renlalix.ap24v6.currencyexchange

import java.math.BigDecimal

data class ChangeCurrenciesRecount(
    val sell: BigDecimal?,
    val buy: BigDecimal?
) : ExchangeEvent()

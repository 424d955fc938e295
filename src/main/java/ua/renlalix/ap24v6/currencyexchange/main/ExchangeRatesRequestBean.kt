/*
 * Non-null body that saveCurrencies sends, using the same JSON keys as ExchangeRatesBean.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import com.google.gson.annotations.SerializedName

class ExchangeRatesRequestBean(
    @SerializedName("homeCurrency")
    val homeCurrencyPair: String,
    @SerializedName("pairsCurrency")
    val currencyPairs: Array<String>
)

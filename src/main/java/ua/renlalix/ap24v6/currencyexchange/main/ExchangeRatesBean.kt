/*
 * Gson model of the saved home currency pair and the list of currency pairs, both nullable.
 */
package ua.renlalix.ap24v6.currencyexchange.main

import com.google.gson.annotations.SerializedName

class ExchangeRatesBean(

    @SerializedName("homeCurrency")
    val homeCurrencyPair: String? = null,

    @SerializedName("pairsCurrency")
    val currencyPairs: Array<String>? = null
)

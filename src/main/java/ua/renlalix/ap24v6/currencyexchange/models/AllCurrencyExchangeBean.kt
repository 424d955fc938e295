/*
 * Gson model for a response holding six lists of currency exchange entries, each read from its own
 * JSON key into a list of CurrencyExchangeBean.
 */
package ua.renlalix.ap24v6.currencyexchange.models

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty when the class is built from Kotlin without arguments.
 */
class AllCurrencyExchangeBean(
    @SerializedName("base")
    val baseList: List<CurrencyExchangeBean> = listOf(),
    @SerializedName("nbu")
    val nbuList: List<CurrencyExchangeBean> = listOf(),
    @SerializedName("convertation")
    val convertationList: List<CurrencyExchangeBean> = listOf(),
    @SerializedName("processing")
    val processingList: List<CurrencyExchangeBean> = listOf(),
    @SerializedName("cash")
    val cash: List<CurrencyExchangeBean> = listOf(),
    @SerializedName("cashConvertation")
    val cashConvertation: List<CurrencyExchangeBean> = listOf()
)

package ua.renlalix.ap24v6.currencyexchange

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Класс используется для парсинга JSON
 * [currencyA] - валюта A
 * [currencyB] - валюта B
 *
 */
data class CurrencyExchangeModelDeeplink(
        @SerializedName("ccyA")
        val currencyA: String,
        @SerializedName("ccyB")
        val currencyB: String) : Serializable

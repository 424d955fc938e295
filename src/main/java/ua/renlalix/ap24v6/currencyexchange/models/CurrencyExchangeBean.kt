/*
 * Gson model for one currency pair entry, with current and previous rates for each side of the
 * pair.
 */
package ua.renlalix.ap24v6.currencyexchange.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are nullable and default to null; Serializable requires every field to stay a
 * serializable type.
 */
class CurrencyExchangeBean(
        @SerializedName("ccyA")
        val ccyA: String?= null,
        @SerializedName("ccyB")
        val ccyB: String?= null,
        @SerializedName("prevRateA")
        val prevRateA: Double?= null,
        @SerializedName("prevRateB")
        val prevRateB: Double?= null,
        @SerializedName("rateA")
        val rateA: Double?= null,
        @SerializedName("rateB")
        val rateB: Double?= null
): Serializable {
}

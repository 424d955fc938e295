/*
 * Holds a home currency string and currency pair strings under the same homeCurrency and
 * pairsCurrency JSON keys as ExchangeRatesBean, but its only constructor requires both values to
 * be non-null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.main;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeRatesRequestBean {
    @SerializedName("homeCurrency")
    private final String homeCurrencyPair;
    @SerializedName("pairsCurrency")
    private final String[] currencyPairs;

    public ExchangeRatesRequestBean(String homeCurrencyPair, String[] currencyPairs) {
        // Either check throws before any field is assigned, so a null argument never yields a
        // half-built instance.
        Intrinsics.checkParameterIsNotNull(homeCurrencyPair, "homeCurrencyPair");
        Intrinsics.checkParameterIsNotNull(currencyPairs, "currencyPairs");
        this.homeCurrencyPair = homeCurrencyPair;
        this.currencyPairs = currencyPairs;
    }

    public final String[] getCurrencyPairs() {
        return this.currencyPairs;
    }

    public final String getHomeCurrencyPair() {
        return this.homeCurrencyPair;
    }
}

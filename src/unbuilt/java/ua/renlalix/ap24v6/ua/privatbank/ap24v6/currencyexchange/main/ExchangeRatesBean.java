/*
 * Holds a home currency string and an array of currency pair strings, which Gson maps to the JSON
 * keys homeCurrency and pairsCurrency, and neither value is checked for null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange.main;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExchangeRatesBean {
    @SerializedName("homeCurrency")
    private final String homeCurrencyPair;
    @SerializedName("pairsCurrency")
    private final String[] currencyPairs;

    public ExchangeRatesBean() {
        // Mask 3 sets both bits, so both fields end up null.
        this(null, null, 3, null);
    }

    public ExchangeRatesBean(String homeCurrencyPair, String[] currencyPairs) {
        this.homeCurrencyPair = homeCurrencyPair;
        this.currencyPairs = currencyPairs;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ExchangeRatesBean(String homeCurrencyPair, String[] currencyPairs, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 keeps homeCurrencyPair as passed and sets currencyPairs to null.
        this((mask & 1) != 0 ? null : homeCurrencyPair, (mask & 2) != 0 ? null : currencyPairs);
    }

    /**
     * Returns the stored array itself, so changes to its elements show in this bean.
     */
    public final String[] getCurrencyPairs() {
        return this.currencyPairs;
    }

    public final String getHomeCurrencyPair() {
        return this.homeCurrencyPair;
    }
}

/*
 * Immutable pair of flags, set once at construction, named for enabling swap and buy.
 */
package ua.renlalix.ap24v6.currencyexchange;

public final class ExchangeToggles {
    public final boolean swapEnabled;
    public final boolean buyEnabled;

    public ExchangeToggles(boolean swapEnabled, boolean buyEnabled) {
        this.swapEnabled = swapEnabled;
        this.buyEnabled = buyEnabled;
    }
}

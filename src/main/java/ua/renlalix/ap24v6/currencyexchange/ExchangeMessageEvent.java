/*
 * Exchange event that carries one message string, fixed at construction.
 */
package ua.renlalix.ap24v6.currencyexchange;

public final class ExchangeMessageEvent extends ExchangeEvent {
    public final String message;

    public ExchangeMessageEvent(String message) {
        this.message = message;
    }
}

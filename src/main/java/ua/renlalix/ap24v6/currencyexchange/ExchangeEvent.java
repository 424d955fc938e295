/*
 * Empty abstract base for exchange events; ExchangeMessageEvent extends it.
 */
package ua.renlalix.ap24v6.currencyexchange;

public abstract class ExchangeEvent {
}

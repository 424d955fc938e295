/*
 * Declares an empty interface with no members, so implementing it adds no methods.
 */
package ua.renlalix.ap24v6.currencyexchange.adapter;

public interface ExchangeItemMarker {
}

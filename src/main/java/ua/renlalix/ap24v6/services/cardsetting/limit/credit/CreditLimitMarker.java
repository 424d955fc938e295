/*
 * An empty interface in the credit limit package; it declares no methods.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

public interface CreditLimitMarker {
}

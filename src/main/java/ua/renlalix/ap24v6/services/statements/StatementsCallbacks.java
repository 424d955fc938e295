package ua.renlalix.ap24v6.services.statements;

/**
 * Marker interface with no methods. Implementing it adds no obligations.
 */
public interface StatementsCallbacks {
}

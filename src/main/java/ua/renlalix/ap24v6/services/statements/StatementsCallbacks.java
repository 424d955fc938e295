package ua.renlalix.ap24v6.services.statements;

/**
 * Tells the screens whether the device is online before they send a request.
 */
public interface StatementsCallbacks {
    boolean isOnline();
}

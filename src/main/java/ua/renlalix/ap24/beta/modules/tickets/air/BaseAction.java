/*
 * Base payload for air-ticket requests, holding the action name each subclass passes in.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

public class BaseAction {
    String action;

    public BaseAction(String action) {
        this.action = action;
    }
}

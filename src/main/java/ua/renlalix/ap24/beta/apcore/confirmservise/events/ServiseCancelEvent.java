package ua.renlalix.ap24.beta.apcore.confirmservise.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * The confirmation that is running could not go on; message says why (may be empty).
 */
public class ServiseCancelEvent implements Bus.BusEvent {

    private final String message;

    public ServiseCancelEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

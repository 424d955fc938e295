package ua.renlalix.ap24.beta.apcore.confirmservise.events;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * A status answer of the confirmation that is running.
 */
public class ConfirmServiseEvent implements Bus.BusEvent {

    private final JSONObject response;

    public ConfirmServiseEvent(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }
}

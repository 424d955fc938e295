package ua.renlalix.ap24.beta.modules.taxi.events;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * One status answer for a taxi order, posted by TaxiGetStatusServise: the response "data" and its
 * close_reason (-1 while the order is open).
 */
public class OrderStatusEvent implements Bus.BusEvent {

    private final JSONObject data;
    private final int closeReason;

    public OrderStatusEvent(JSONObject data, int closeReason) {
        this.data = data;
        this.closeReason = closeReason;
    }

    public JSONObject getData() {
        return data;
    }

    public int getCloseReason() {
        return closeReason;
    }
}

/*
 * Sends the returnOrder action with an order id and a ticket id; nothing is read from the
 * response.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

public class TrainTicketReturnRequest extends BaseTrainTicketRP {

    private String orderId;
    private String ticketId;

    public TrainTicketReturnRequest(String orderId, String ticketId) {
        this.orderId = orderId;
        this.ticketId = ticketId;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "returnOrder");
        extraParams.put("order", orderId);
        extraParams.put("ticket", ticketId);
        return extraParams;
    }

    @Override
    protected void parseResponse(Object responce) {

    }
}

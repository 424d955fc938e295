/*
 * Asks the server to email an order, sending action "sendEmail" with the order hash and sell date;
 * the response is not parsed.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

public class TrainSendEmailRP extends BaseTrainTicketRP {

    private final String orderHash;
    private final String sellDate;

    /**
     * Package-private, so only code in this package can create it. The implicit super() call
     * selects "traintickets".
     */
    TrainSendEmailRP(String orderHash, String sellDate) {
        this.orderHash = orderHash;
        this.sellDate = sellDate;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "sendEmail");
        // The hash is sent under the key "order", unlike TrainTickerRejectRP, which uses
        // "orderHash".
        map.put("order", orderHash);
        map.put("sellDate",sellDate);
        return map;
    }

    @Override
    protected void parseResponse(Object json) {
    }
}

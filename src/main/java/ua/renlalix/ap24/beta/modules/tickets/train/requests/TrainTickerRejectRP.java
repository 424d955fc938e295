/*
 * Rejects an order by sending action "orderReject" with the order hash and a reject comment; the
 * response is not parsed.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

public final class TrainTickerRejectRP extends BaseTrainTicketRP {

    private String orderHash;
    private String rejectComment;

    /**
     * The implicit super() call uses the base's "traintickets" name. Both values are sent exactly
     * as given, including null.
     */
    public TrainTickerRejectRP(String orderHash, String rejectComment) {
        this.orderHash = orderHash;
        this.rejectComment = rejectComment;
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "orderReject");
        map.put("orderHash", orderHash);
        map.put("rejectComment", rejectComment);
        return map;
    }

    @Override
    protected void parseResponse(Object json) {
    }
}

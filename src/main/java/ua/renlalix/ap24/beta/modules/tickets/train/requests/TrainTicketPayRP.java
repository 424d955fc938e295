/*
 * Sends the pay action with a card id, an email and an order hash, and keeps the response's "data"
 * object for the caller.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrainTicketPayRP extends BaseTrainTicketRP {

    /**
     * Null until a response has been parsed; it also stays as it was when the response has no
     * "data" object.
     */
    private JSONObject data;
    private String email;
    private String orderHash;
    private String cardId;

    public TrainTicketPayRP(String cardId, String email, String orderHash){
        this.email = email;
        this.orderHash = orderHash;
        this.cardId = cardId;
    }

    @Override
    public HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "pay");
        extraParams.put("email", email);
        extraParams.put("orderHash", orderHash);
        extraParams.put("cardId", cardId);
        return extraParams;
    }

    public JSONObject getData(){
        return data;
    }

    @Override
    protected void parseResponse(Object responce) {
        try {
            data = ((JSONObject) responce).getJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

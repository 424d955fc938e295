/*
 * Sends the init action with no other parameters and stores the seat limit from the reply in the
 * inherited bothWaySeatsLimit field.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainTicketsInitRP extends BaseTrainTicketRP {

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("action", "init");

        return extraParams;
    }

    @Override
    protected void parseResponse(Object responce) {
        JSONObject object = ((JSONObject) responce);
        try {
            bothWaySeatsLimit = Integer.parseInt(object.getJSONObject("data").optString("seatsLimit", "4"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

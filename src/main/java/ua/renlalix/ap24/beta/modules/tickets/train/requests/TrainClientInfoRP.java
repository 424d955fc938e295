/*
 * Requests client details with action "userInfo" and maps the response's "data" object into a
 * ClientInfo through JsonHelper.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.tickets.train.model.ClientInfo;
import ua.renlalix.ap24.beta.utils.JsonHelper;

public class TrainClientInfoRP extends BaseTrainTicketRP {


    /**
     * Null until a response has been parsed.
     */
    private ClientInfo clientInfo;

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "userInfo");
        return hashMap;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    protected void parseResponse(Object jsonObject) throws JSONException {

        // Getting the "data" object throws JSONException if it is absent, and that exception
        // propagates out of this method. The object is serialized back to a string only so that
        // JsonHelper can map it into ClientInfo.
        String json = ((JSONObject) jsonObject).getJSONObject("data").toString();
        clientInfo = JsonHelper.getInstance().fromJson(json, ClientInfo.class);
    }
}

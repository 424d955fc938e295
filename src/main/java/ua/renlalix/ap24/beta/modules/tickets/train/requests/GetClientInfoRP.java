/*
 * Sends a request with action "clientInfo" and parses nothing from the response.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.requests;

import java.util.HashMap;

public class GetClientInfoRP extends BaseTrainTicketRP {


    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "clientInfo");
        return map;

    }

    @Override
    protected void parseResponse(Object json) {

    }
}

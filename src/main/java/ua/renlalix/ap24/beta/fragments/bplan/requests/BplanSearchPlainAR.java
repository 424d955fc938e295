/*
 * Request for the "plain" method in the "search" group. It sends the query text together with a
 * fixed result limit.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanSearchPlainAR extends BplanBaseAR {

    String queryString;

    public BplanSearchPlainAR(String queryString) {
        this.queryString = queryString;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "search");
        map.put(METHOD, "plain");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject requestJO = new JSONObject();
        requestJO.put("queryString", queryString);
        // The limit is sent as the string "15", not as a number.
        requestJO.put("limit", "15");
        return requestJO;
    }
}

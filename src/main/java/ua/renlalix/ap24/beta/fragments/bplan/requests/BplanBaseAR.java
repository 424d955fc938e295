/*
 * Base class for the bplan API requests, which passes "bplan" to ApiRequest. Each subclass
 * supplies a getParams map, holding groupMethod, method and sometimes request_method, and a JSON
 * body from getPostJson. getPostParams turns that body into a string stored under "postParameter".
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;

public abstract class BplanBaseAR extends ApiRequest {
    public static final String METHOD = "method";
    public static final String GROUP_METHOD = "groupMethod";
    public static final String BPLAN = "bplan";
    public static final String POST_PARAM = "postParameter";
    public static final String BPLAN_REQUEST_METHOD = "request_method";

    public BplanBaseAR() {
        super(BPLAN);
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        // If getPostJson throws, the stack trace is printed and an empty map is returned, so no
        // "postParameter" entry is present.
        try {
            String json = getPostJson().toString();
            param.put(POST_PARAM, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }
    public abstract JSONObject getPostJson() throws JSONException;
}

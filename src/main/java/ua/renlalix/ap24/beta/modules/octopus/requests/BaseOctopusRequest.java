/*
 * Builds requests for the "octopus_api" endpoint from a path and optional JSON parameters, turning
 * both into the string map that getParams hands to the base request class.
 */
package ua.renlalix.ap24.beta.modules.octopus.requests;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

public class BaseOctopusRequest extends ApiRequestBased {
    public static final int TICKETS_FOOTBALL = 1;
    public static final int TICKETS_CONCERTS = 2;
    public static final int TICKETS_CINEMA = 3;
    public static final int TICKETS_HOCKEY = 4;
    public static final int TICKETS_BASKETBALL = 5;

    String path;
    JSONObject params;

    public BaseOctopusRequest(String path) {
        super("octopus_api");
        this.path = path;
    }

    public BaseOctopusRequest(String path, JSONObject new_params) {
        super("octopus_api");
        this.params = new_params;
        this.path = path;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        if(this.params != null) {
            params.put("params", this.params .toString());
        }
        params.put("path", this.path);
        return params;
    }
}

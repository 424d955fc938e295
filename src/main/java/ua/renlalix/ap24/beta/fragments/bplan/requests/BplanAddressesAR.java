package ua.renlalix.ap24.beta.fragments.bplan.requests;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The client's addresses with the templates of each, through biplan.getAddresses with
 * request_method "get".
 */
public class BplanAddressesAR extends BplanBaseAR {

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getAddresses");
        map.put(BPLAN_REQUEST_METHOD, "get");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        return new JSONObject();
    }
}

package ua.renlalix.ap24.beta.fragments.bplan.requests;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The client's templates that belong to no address, through biplan.getTemplates with
 * request_method "get".
 */
public class BplanOtherTemplatesAR extends BplanBaseAR {

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getTemplates");
        map.put(BPLAN_REQUEST_METHOD, "get");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        return new JSONObject();
    }
}

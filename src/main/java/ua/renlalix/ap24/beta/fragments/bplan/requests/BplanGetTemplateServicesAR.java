/*
 * Request for the "getTemplateServices" method in the "biplan" group, marked with request_method
 * "get". Its body holds only the template ID under "templateID".
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanGetTemplateServicesAR extends BplanBaseAR {
    private String templateID;

    public BplanGetTemplateServicesAR(String templateID) {
        this.templateID = templateID;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getTemplateServices");
        map.put(BPLAN_REQUEST_METHOD, "get");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        joHolder.put("templateID", templateID);
        return joHolder;
    }
}

/*
 * Request for the "markTemplateDeleted" method. Unlike the other requests here, it uses the
 * "templates" group rather than "biplan". It sends the template and address IDs, and the
 * constructor takes the template ID first.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanRemoveTemplateAR extends BplanBaseAR {

    private String addressID, templateID;

    public BplanRemoveTemplateAR(String templateID, String addressID) {
        this.templateID = templateID;
        this.addressID = addressID;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "templates");
        map.put(METHOD, "markTemplateDeleted");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject requestJO = new JSONObject();
        requestJO.put("templateID", templateID);
        requestJO.put("addressID", addressID);
        return requestJO;
    }
}

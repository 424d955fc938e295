/*
 * Request for the "getCompanyServices" method in the "biplan" group. It sends the company ID plus
 * optional search criteria, given either as an object or as an array depending on which
 * constructor was used.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BplanCompanyServicesAR extends BplanBaseAR {

    private String companyId;
    private JSONObject joHolder;
    private JSONArray joArrayHolder;

    public BplanCompanyServicesAR(String companyId, JSONArray joArrayHolder) {
        this.companyId = companyId;
        this.joArrayHolder = joArrayHolder;
    }

    public BplanCompanyServicesAR(String companyId, JSONObject joHolder) {
        this.companyId = companyId;
        this.joHolder = joHolder;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getCompanyServices");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject requestJO = new JSONObject();
        requestJO.put("companyID", companyId);
        // Each constructor sets only one of the two holders, so at most one can be non-null. If
        // the holder passed in was null, "search" is left out of the body.
        if (joHolder != null) {
            requestJO.put("search", joHolder);
        } else if (joArrayHolder != null) {
            requestJO.put("search", joArrayHolder);
        }
        return requestJO;
    }
}

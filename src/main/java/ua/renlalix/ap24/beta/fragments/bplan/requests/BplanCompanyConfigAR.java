/*
 * Request for the "getCompanyConfig" method in the "biplan" group, marked with request_method
 * "get". Its body holds only the selected company ID under "companyID".
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BplanCompanyConfigAR extends BplanBaseAR {
    String selectedCompanyId;

    public BplanCompanyConfigAR(String selectedCompanyId) {
        this.selectedCompanyId = selectedCompanyId;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "getCompanyConfig");
        map.put(BPLAN_REQUEST_METHOD, "get");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        joHolder.put("companyID", selectedCompanyId);
        return joHolder;
    }
}

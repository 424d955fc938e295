/*
 * Request for the "searchAdvanceDebt" method in the "biplan" group. It sends the selected company
 * ID and the services array, under "search", exactly as given.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BplanSearchAdvanceDebtAR extends BplanBaseAR {
    String selectedCompanyId;
    JSONArray joServices;

    public BplanSearchAdvanceDebtAR(String selectedCompanyId, JSONArray joServices) {
        this.selectedCompanyId = selectedCompanyId;
        this.joServices = joServices;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "searchAdvanceDebt");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        JSONObject joHolder = new JSONObject();
        // With org.json, putting a null value removes the key, so a null services array leaves
        // "search" out of the body.
        joHolder.put("search", joServices);
        joHolder.put("companyID", selectedCompanyId);
        return joHolder;
    }
}

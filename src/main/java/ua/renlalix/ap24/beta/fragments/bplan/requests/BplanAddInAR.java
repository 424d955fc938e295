/*
 * Request for the "addInBiplan" method in the "biplan" group. Its body carries the company ID, the
 * services array and the "head" and "fast" strings, stored exactly as the constructor received
 * them.
 */
package ua.renlalix.ap24.beta.fragments.bplan.requests;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BplanAddInAR extends BplanBaseAR {
    String companyId, fast, head;
    JSONArray services;

    public BplanAddInAR(String companyId, JSONArray services, String head, String fast) {
        this.companyId = companyId;
        this.services = services;
        this.head = head;
        this.fast = fast;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(GROUP_METHOD, "biplan");
        map.put(METHOD, "addInBiplan");
        return map;
    }

    @Override
    public JSONObject getPostJson() throws JSONException {
        // With org.json, putting a null value removes the key. So a null companyId, services, head
        // or fast is left out of the body rather than sent as null.
        JSONObject joHolder = new JSONObject();
        joHolder.put("companyID", companyId);
        joHolder.put("services", services);
        joHolder.put("head", head);
        joHolder.put("fast", fast);
        return joHolder;
    }
}

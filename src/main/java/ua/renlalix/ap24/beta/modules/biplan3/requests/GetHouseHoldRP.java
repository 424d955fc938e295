/*
 * Request for the "getHouseHold" action, sent with the processing flag paste_city set to true.
 * parseResponce turns the JSON array reply into AdressModel entries, keeping only those with a
 * non-empty "hos".
 */
package ua.renlalix.ap24.beta.modules.biplan3.requests;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.models.AdressModel;

public class GetHouseHoldRP extends BaseRP {

    /**
     * parseResponce appends to this list and never clears it, so parsing twice adds each address
     * again.
     */
    ArrayList<AdressModel> adressModels = new ArrayList<>();

    @Override
    public String getAction() {
        return "getHouseHold";
    }

    @Override
    public HashMap<String, Object> getProcessDataMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("paste_city", true);
        return hashMap;
    }

    /**
     * data must be a JSONArray, otherwise the cast throws ClassCastException. Entries whose "hos"
     * is missing or empty are skipped.
     */
    @Override
    public void parseResponce(Object data) throws JSONException {
        JSONArray jsonArray = ((JSONArray) data);
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws JSONException when an element is not an object.
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // optString gives "" for a missing key, so the isEmpty check drops both missing and
            // empty "hos". For example, {"hos":"12"} with no addressHousehold becomes
            // AdressModel("", "12").
            String hos = jsonObject.optString("hos");
            if (!hos.isEmpty()) {
                AdressModel am = new AdressModel(jsonObject.optString("addressHousehold"), hos);
                adressModels.add(am);
            }
        }
    }

    public ArrayList<AdressModel> getAdressModels() {
        return adressModels;
    }
}

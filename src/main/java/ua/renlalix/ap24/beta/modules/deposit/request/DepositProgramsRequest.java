/*
 * Fetches the deposit programs by sending action "programs" and turns each element of the reply's
 * "data" array into a DepositProgram with the inherited Gson. The results are appended to a list
 * that getActiveDepositModels returns.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.deposit.model.DepositProgram;

public class DepositProgramsRequest extends BaseDepositRequest {
    /**
     * Holds DepositProgram objects and is never cleared, so repeated parses add to it.
     */
    ArrayList<DepositProgram> activeDepositModels = new ArrayList<>();

    private void parseJson(JSONArray jsonArray) throws JSONException {
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            activeDepositModels.add(gson.fromJson(jsonObj.toString(), DepositProgram.class));
        }
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "programs");
        return params;
    }

    public ArrayList<DepositProgram> getActiveDepositModels() {
        return activeDepositModels;
    }

    @Override
    protected void parseResponse(Object data) {
        // A JSONException is swallowed, leaving whatever elements parsed before the failure; the
        // cast throws if the reply is not a JSONObject.
        try {
           JSONArray jsonArray = ((JSONObject)data).getJSONArray("data");
           parseJson(jsonArray);
        } catch (JSONException e) {
        }
    }
}

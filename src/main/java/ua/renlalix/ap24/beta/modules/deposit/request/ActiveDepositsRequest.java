/*
 * Fetches the active deposits by sending action "actives" through the deposits request base. Its
 * parseResponse takes the "data" array from the JSON object reply and turns each element into an
 * ActiveDepositModel with the inherited Gson instance. The results are appended to a list that the
 * getter returns.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.deposit.model.ActiveDepositModel;

public class ActiveDepositsRequest extends BaseDepositRequest {
    /**
     * Never cleared, so each parsed response adds to what an earlier parse left in the list.
     */
    ArrayList<ActiveDepositModel> activeDepositModels = new ArrayList<>();

    private void parseJson(JSONArray jsonArray) throws JSONException {
        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            activeDepositModels.add(gson.fromJson(jsonObj.toString(), ActiveDepositModel.class));
        }
    }

    @Override
    protected HashMap<String, Object> extraPostParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", "actives");
        return params;
    }

    public ArrayList<ActiveDepositModel> getActiveDepositModels() {
        return activeDepositModels;
    }

    @Override
    protected void parseResponse(Object data) {
        // The reply must be a JSONObject or the cast throws. A JSONException is swallowed, so a
        // missing "data" key leaves the list unchanged, and a bad element keeps the models added
        // before it.
        try {
            JSONArray jsonArray = ((JSONObject)data).getJSONArray("data");
            parseJson(jsonArray);
        } catch (JSONException e) {
        }
    }
}

package ua.renlalix.ap24.beta.modules.gift.requests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * The companies whose gift cards can be bought; the caller reads "companies_list" from the
 * answer's data.
 */
public class GiftCompaniesRequest extends ApiRequestBased {

    private JSONObject response = new JSONObject();

    public GiftCompaniesRequest(String action) {
        super(action);
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONObject data = root.optJSONObject("data");
        response = data != null ? data : root;
    }

    /**
     * The answer's "data" object (or the answer itself); empty until an answer is parsed.
     */
    public JSONObject getResponse() {
        return response;
    }
}

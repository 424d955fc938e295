package ua.renlalix.ap24.beta.modules.discount.requests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list of a discount answer: data.array (as AllDiscountCardRequest reads it), empty when the
 * answer has none.
 */
final class DiscountLists {

    private DiscountLists() {
    }

    static JSONArray array(String json) throws JSONException {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        JSONArray array = data != null ? data.optJSONArray("array") : null;
        return array != null ? array : new JSONArray();
    }
}

package ua.renlalix.ap24.beta.modules.octopus.requests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the list in an answer of the events service: "data" itself when it is an array, else the
 * array under the given key in "data" or in the answer.
 */
final class OctopusListParser {

    private OctopusListParser() {
    }

    static JSONArray list(String json, String key) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray data = root.optJSONArray("data");
        if (data != null) return data;
        JSONObject dataObject = root.optJSONObject("data");
        JSONArray list = dataObject != null ? dataObject.optJSONArray(key) : root.optJSONArray(key);
        return list != null ? list : new JSONArray();
    }
}

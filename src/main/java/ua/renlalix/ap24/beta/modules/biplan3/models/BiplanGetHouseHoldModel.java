/*
 * Builds a list of AdressModel entries from a JSON array string during construction: parseResponse
 * walks each element, keeps those whose hos is non-empty and pairs it with addressHousehold. JSON
 * errors escape unchecked through rethrow. The nested request class passes getHouseHold to its
 * base and carries a paste_city flag that starts true.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.modules.biplan3.requests.BiplanBaseRequest;

public final class BiplanGetHouseHoldModel {
    private final ArrayList<AdressModel> addressModelList;

    public BiplanGetHouseHoldModel(String response) {
        this.addressModelList = new ArrayList();
        parseResponse(response);
    }

    /**
     * Each array element must be a JSON object, or getJSONObject throws and the whole parse stops
     * with no partial result kept.
     */
    private final void parseResponse(String response) {
        try {
            JSONArray responseJsonArray = new JSONArray(response);
            int l = responseJsonArray.length();
            for (int i = 0; i < l; i++) {
                JSONObject jsonObject = responseJsonArray.getJSONObject(i);
                String hos = jsonObject.optString("hos");
                // optString gives an empty string for a missing key, so elements without hos are
                // dropped, e.g. [{"hos":"1"},{}] yields one entry.
                if (hos.length() > 0) {
                    this.addressModelList.add(new AdressModel(jsonObject.optString("addressHousehold"), hos));
                }
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this model.
     */
    public final ArrayList<AdressModel> getAddressModelList() {
        return this.addressModelList;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original JSONException is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    public static final class BiplanGetHouseHoldRequest extends BiplanBaseRequest {
        private boolean paste_city = true;

        public BiplanGetHouseHoldRequest() {
            super("getHouseHold");
        }

        public final boolean getPaste_city$ap24v5_release() {
            return this.paste_city;
        }

        public final void setPaste_city$ap24v5_release(boolean paste_city) {
            this.paste_city = paste_city;
        }
    }
}

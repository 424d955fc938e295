/*
 * Wraps a payment response JSON object, copying its "st" and "id" keys as strings, which are empty
 * when a key is absent.
 */
package ua.renlalix.ap24.beta.modules.gift.model;

import org.json.JSONObject;

public class RespPayCardModel {
    String st;
    String id;

    public RespPayCardModel(JSONObject object) {
        st = object.optString("st");
        id = object.optString("id");
    }

    public String getId() {
        return id;
    }

    public String getSt() {
        return st;
    }
}

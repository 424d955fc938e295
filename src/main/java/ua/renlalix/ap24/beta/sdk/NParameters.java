/*
 * A JSON object that serves as request parameters and can be built empty, from a map, or from
 * alternating key and value arguments.
 */
package ua.renlalix.ap24.beta.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NParameters extends JSONObject {

    public NParameters() {
        super();
    }

    public NParameters(Map<String, Object> map) {
        super(map);
    }

    public static NParameters from(Object... params) throws JSONException {
        return NUtils.paramsFrom(params);
    }
}

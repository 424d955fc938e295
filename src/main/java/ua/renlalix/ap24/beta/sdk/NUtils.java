/*
 * Turns alternating key and value arguments into JSON parameter objects or into an
 * insertion-ordered map.
 */
package ua.renlalix.ap24.beta.sdk;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public class NUtils {
    public static NParameters jsonFrom(Object... params) throws JSONException {
        if ((params.length % 2) != 0) {
            Log.d("tag", "Params must be paired. Last one is ignored.");
        }

        NParameters res = new NParameters();
        // The condition i + 1 < length drops a trailing unpaired item, so ("a", "1", "b") gives
        // {"a":"1"}.
        for (int i = 0; i + 1 < params.length;) {
            // A pair is kept only when both the key and the value are non-null Strings; for
            // example, ("n", 5) is skipped.
            if (params[i] != null && params[i+1] != null && params[i] instanceof String && params[i+1] instanceof String) {
                res.put(String.valueOf(params[i]), String.valueOf(params[i+1]));
            }

            i += 2;
        }

        return res;
    }

    public static Map<String, Object> mapFrom(Object... params) {
        if ((params.length % 2) != 0) {
        }

        // A LinkedHashMap keeps the arguments' order; a repeated key keeps its first position but
        // takes the later value.
        Map<String, Object> res = new LinkedHashMap<String, Object>(params.length / 2);
        for (int i = 0; i + 1 < params.length;) {
            // Only the key must be a non-null String, and any non-null value is kept, so ("a", 1,
            // "b") gives {a=1}.
            if (params[i] != null && params[i+1] != null && params[i] instanceof String) {
                res.put((String)params[i], params[i+1]);
            }

            i += 2;
        }

        return res;
    }

    public static NParameters paramsFrom(Object... params) {
        return new NParameters(mapFrom(params));
    }

}

/*
 * Wraps a JSON body and a header map into a pojo-proxy request. The processed request gets the
 * string "insurance" as its first argument and the response class as its third. The wrapper's
 * header getter hands back the caller's map.
 */
package ua.renlalix.ap24.beta.modules.insurance.requests;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoProxyRequestProcessed;
import ua.renlalix.ap24.beta.apcore.access.pojoproxy.PojoRequest;

public class InsuransePojoProxyCommonOperation<T> extends PojoRequest<T> {
    /**
     * The JSON object is turned into a string once, here, so later changes to jsonObject do not
     * reach the request.
     */
    public InsuransePojoProxyCommonOperation(JSONObject jsonObject, final Map<String, String> headers, Class aClass) {
        super(new PojoProxyRequestProcessed(
                "insurance",
                jsonObject.toString(),
                aClass) {
            @Override
            public HashMap<String, String> getHeaders() {
                // The caller must pass a HashMap, because any other Map type makes this cast throw
                // ClassCastException when headers are read.
                return (HashMap<String, String>) headers;
            }
        });
    }
}

package ua.renlalix.ap24.beta.apcore.network.processors;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.access.ApiException;
import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * A request posted as JSON under its request name: the body is the JSON text of getExtraParams
 * with the extra post params added, and the parsed answer goes to parseResponse.
 */
public abstract class BaseRequestProcessor extends ApiRequestBased {

    /** The parsed answer; null before it arrives. */
    protected JSONObject jData;

    public BaseRequestProcessor(String requestName) {
        super(requestName);
    }

    /** The message to show for a failed answer: its "message", else the error the network layer reported. */
    public String getErrorMessage() {
        return jData != null ? jData.optString("message", getErrorResp()) : getErrorResp();
    }

    /** JSON text of the request body, or null. */
    protected String getExtraParams() {
        return null;
    }

    /** Fields added to the request body, or null. */
    protected HashMap<String, Object> extraPostParams() {
        return null;
    }

    protected abstract void parseResponse(Object object) throws JSONException;

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public boolean isPost() {
        return true;
    }

    @Override
    public Object getJsonPostParams() {
        JSONObject body = new JSONObject();
        try {
            String extra = getExtraParams();
            if (extra != null && !extra.isEmpty()) {
                Object value = new org.json.JSONTokener(extra).nextValue();
                if (value instanceof JSONObject) {
                    body = (JSONObject) value;
                } else {
                    body.put("data", value);
                }
            }
            HashMap<String, Object> post = extraPostParams();
            if (post != null) {
                for (String key : post.keySet()) body.put(key, JSONObject.wrap(post.get(key)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }

    @Override
    public void parseResponce(String json) throws JSONException, ApiException {
        jData = getResponceJsonObject() != null ? getResponceJsonObject() : new JSONObject(json);
        parseResponse(jData);
    }
}

package ua.renlalix.ap24.beta.apcore.requests;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Signs the client in with the phone and the static password (action "auth"); the answer's
 * session token ("token", in "data" or at the top) is kept.
 */
public class AuthRequest extends ApiRequestBased {

    private final String password;
    private final String phone;
    private final String country;
    private String token;

    public AuthRequest(String password, String phone, String country) {
        super("auth");
        this.password = password;
        this.phone = phone;
        this.country = country;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pass", password);
        if (phone != null) params.put("phone", phone);
        params.put("country", country);
        return params;
    }

    @Override
    public boolean isPost() {
        return true;
    }

    @Override
    public void parseResponce(String json) throws JSONException {
        JSONObject answer = new JSONObject(json);
        JSONObject data = answer.optJSONObject("data");
        token = (data != null ? data : answer).optString("token", null);
    }

    public String getToken() {
        return token;
    }
}

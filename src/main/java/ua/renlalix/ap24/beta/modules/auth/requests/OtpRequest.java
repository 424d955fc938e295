package ua.renlalix.ap24.beta.modules.auth.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Sends the one-time password from the SMS for the login session id (action auth_otp).
 */
public class OtpRequest extends ApiRequestBased {

    private final String otp;
    private final String sessionId;

    public OtpRequest(String otp, String sessionId) {
        super("auth_otp");
        this.otp = otp;
        this.sessionId = sessionId;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("otp", otp);
        params.put("id", sessionId);
        return params;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}

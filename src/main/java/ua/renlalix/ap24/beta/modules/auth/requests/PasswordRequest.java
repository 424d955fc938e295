package ua.renlalix.ap24.beta.modules.auth.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Sends the static password of the login session id (action auth_pass); the operation that runs
 * it reads the server's next login step from the answer.
 */
public class PasswordRequest extends ApiRequestBased {

    private final String password;
    private final String sessionId;

    public PasswordRequest(String password, String sessionId) {
        super("auth_pass");
        this.password = password;
        this.sessionId = sessionId;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pass", password);
        params.put("id", sessionId);
        return params;
    }

    @Override
    public boolean isPost() {
        return true;
    }
}

package ua.renlalix.ap24.beta.apcore.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Ends the client's session on the server ("logout", as the app shell does), telling what
 * triggered it when something did.
 */
public class AuthSource extends ApiRequestBased {

    /** Why the session is ended before a new sign-in. */
    public enum Trigger {
        sender, reinstall, alwaysSms
    }

    private final Trigger trigger;

    public AuthSource() {
        this(null);
    }

    public AuthSource(Trigger trigger) {
        super("logout");
        this.trigger = trigger;
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public boolean isPost() {
        return true;
    }

    @Override
    public HashMap<String, String> getPostParams() {
        HashMap<String, String> params = new HashMap<>();
        if (trigger != null) params.put("trigger", trigger.name());
        return params;
    }
}

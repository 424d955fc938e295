package ua.renlalix.ap24.beta.apcore.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased;

/**
 * Checks that the client's session is still open; an error answer means a new sign-in is needed.
 */
public class CacheOptions extends ApiRequestBased {

    public CacheOptions() {
        super("check_session");
    }

    @Override
    public HashMap<String, String> getParams() {
        return new HashMap<>();
    }
}

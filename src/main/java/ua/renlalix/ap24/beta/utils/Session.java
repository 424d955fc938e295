package ua.renlalix.ap24.beta.utils;

import ua.renlalix.ap24.beta.apcore.AppHelper;

/**
 * The current session's values that requests send along.
 */
public final class Session {

    public static final Session current = new Session();

    private Session() {
    }

    public String getCookie() {
        String cookie = SessionHelper.instance.getCookie();
        return cookie != null ? cookie : AppHelper.getCookie();
    }

    public String cookie() {
        return getCookie();
    }

    public String getAccessToken() {
        String token = SessionHelper.instance.getSessionId();
        return token != null ? token : "";
    }

    public String accessToken() {
        return getAccessToken();
    }

    public String getImei() {
        return AppHelper.getImei();
    }

    public String imei() {
        return getImei();
    }
}

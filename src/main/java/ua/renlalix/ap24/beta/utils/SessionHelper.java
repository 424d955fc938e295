package ua.renlalix.ap24.beta.utils;

import ua.renlalix.ap24.beta.apcore.AppCore;

/**
 * The session data of the older screens: the session id, the cookie and reference the server
 * gave at sign-in, and the password kept for sign-in by fingerprint.
 */
public final class SessionHelper {

    public static final SessionHelper instance = new SessionHelper();
    public static final SessionHelper INSTANCE = instance;

    private static final String KEY_FINGERPRINT = "fingerprint_data";

    private volatile String cookie;
    private volatile String xref;

    private SessionHelper() {
    }

    public void setSessionId(String sessionId) {
        AppCore.setSessionToken(sessionId);
    }

    public String getSessionId() {
        return AppCore.getSessionId();
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setXref(String xref) {
        this.xref = xref;
    }

    /** Kept for sign-in by fingerprint; null or empty removes it. */
    public void setFingerprintPassword(String password) {
        if (password == null || password.isEmpty()) {
            AppCore.getPreferences().edit().remove(KEY_FINGERPRINT).apply();
        } else {
            AppCore.getPreferences().edit().putString(KEY_FINGERPRINT, password).apply();
        }
    }

    /** Ends the session: the id, cookie and reference are dropped. */
    public void clearSession(Object reason) {
        AppCore.setSessionToken(null);
        cookie = null;
        xref = null;
    }

    /** Ends the session and drops the password kept for fingerprint sign-in. */
    public void clear() {
        clearSession(null);
        setFingerprintPassword(null);
    }
}

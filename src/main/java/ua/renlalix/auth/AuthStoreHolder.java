/*
 * Holds one CookieStore for the whole process, created with an empty HashMap when the class is
 * first loaded.
 */
package ua.renlalix.auth;

import java.util.HashMap;

public abstract class AuthStoreHolder {
    public static final CookieStore store;

    static {
        CookieStore cookieStore = new CookieStore();
        cookieStore.setCookies(new HashMap<>());
        store = cookieStore;
    }
}

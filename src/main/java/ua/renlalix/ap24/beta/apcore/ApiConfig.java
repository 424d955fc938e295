package ua.renlalix.ap24.beta.apcore;

import ua.renlalix.p24core.smartproxy.ServerSettings;

/**
 * Where the requests of the older screens go: the server of the environment the app's server
 * setting names, as it was when the app started.
 */
public final class ApiConfig {

    public static final String baseUrl = ServerSettings.INSTANCE.getUrl();
    /** The prefix of a request's address; the request's action follows it. */
    public static final String URI_PREFIX = baseUrl;

    private ApiConfig() {
    }
}

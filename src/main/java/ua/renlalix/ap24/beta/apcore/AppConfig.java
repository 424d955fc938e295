package ua.renlalix.ap24.beta.apcore;

/**
 * The app's key for the older API (the "appkey" parameter).
 */
public final class AppConfig {

    public static final String appKey = Consts.ApiSettings.apiKey;

    private AppConfig() {
    }
}

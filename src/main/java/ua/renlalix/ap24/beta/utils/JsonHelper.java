package ua.renlalix.ap24.beta.utils;

import com.google.gson.Gson;

/**
 * The JSON helper of the older requests; it is the shared {@link JsonMapper}.
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static JsonMapper getInstance() {
        return JsonMapper.getInstance();
    }

    public static Gson getGson() {
        return JsonMapper.getInstance().getGson();
    }
}

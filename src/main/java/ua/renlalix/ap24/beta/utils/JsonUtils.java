package ua.renlalix.ap24.beta.utils;

/**
 * JSON of the older screens through the shared {@link JsonMapper}.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JsonMapper getInstance() {
        return JsonMapper.getInstance();
    }

    public static String toJson(Object object) {
        return JsonMapper.getInstance().toJson(object);
    }
}

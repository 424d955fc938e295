package ua.renlalix.ap24.beta.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps JSON text of the older screens to models and back with one shared Gson.
 */
public class JsonMapper {

    private static final JsonMapper instance = new JsonMapper();

    private final Gson gson = new Gson();

    public static JsonMapper getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** A JSON array of items of one class; an empty list for null text. */
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null) return list;
        for (com.google.gson.JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /** The text as a Gson tree, for the dynamic components. */
    public JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** A flat JSON object of string values, such as launch parameters. */
    public HashMap<String, String> parseParams(String json) {
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}

/*
 * Wraps one Gson instance, set up with a custom adapter for autocomplete data, to read typed
 * fields out of JSON trees and to map JSON strings, trees and LinkedTreeMap objects into typed
 * objects. The lenient getters share getField and getAsJsonPrimitive and return null when a member
 * is missing or of the wrong JSON kind. Several parse methods add their elapsed nanoseconds to the
 * shared static time counter. One shared instance is exposed through the nested Holder.
 */
package dynamic.components.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("WeakerAccess")
public class GsonParser {

    /**
     * Built once in the constructor; every conversion goes through it, so the
     * AutocompleteComponentData adapter always applies.
     */
    private final Gson mapper;

    /**
     * Running total of nanoseconds spent in the timed parse paths; it is static, so every instance
     * adds to it, and nothing here resets it.
     */
    public static long time = 0;

    public GsonParser() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(AutocompleteComponentData.class, new AutoCompleteJsonSerializable());
        mapper = builder.create();

    }

    /**
     * Returns the member only if it is a JSON array; a missing member, JSON null or any other kind
     * gives null.
     */
    public JsonArray getAsArray(JsonElement json, String memberName) {
        JsonElement element = getField(json, memberName);

        if (element != null && element instanceof JsonArray) {
            return element.getAsJsonArray();
        }

        return null;
    }

    /**
     * Returns a boxed Boolean so that null can mean missing or not a boolean; for example
     * {"a":"true"} gives null because the value is a string.
     */
    public Boolean getAsBoolean(JsonElement json, String memberName) {
        JsonPrimitive jsonPrimitive = getAsJsonPrimitive(json, memberName);

        if (jsonPrimitive != null && jsonPrimitive.isBoolean()) {
            return jsonPrimitive.getAsBoolean();
        }

        return null;
    }

    /**
     * With a member name, reads that member from an object; with a null name, treats json itself
     * as the primitive. Any other shape, including a member holding JsonNull, yields null.
     */
    public JsonPrimitive getAsJsonPrimitive(JsonElement json, String memberName) {
        if (json != null) {

            if (memberName != null) {
                if (json instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) json;
                    if (jsonObject.has(memberName)) {
                        JsonElement jsonElement = jsonObject.get(memberName);
                        if (jsonElement instanceof JsonPrimitive) {
                            return jsonObject.get(memberName).getAsJsonPrimitive();
                        }
                    }
                }
            } else if (json instanceof JsonPrimitive) {
                return json.getAsJsonPrimitive();
            }
        }

        return null;
    }

    public JsonObject getAsObject(JsonElement json) {
        if (json != null && json instanceof JsonObject) {
            return json.getAsJsonObject();
        }

        return null;
    }

    /**
     * Same rule as getAsArray, but for JSON objects.
     */
    public JsonObject getAsObject(JsonElement json, String memberName) {
        JsonElement element = getField(json, memberName);

        if (element != null && element instanceof JsonObject) {
            return element.getAsJsonObject();
        }

        return null;
    }

    /**
     * Only string primitives count: {"n":5} gives null for n, not "5".
     */
    public String getAsString(JsonElement json, String memberName) {
        JsonPrimitive jsonPrimitive = getAsJsonPrimitive(json, memberName);

        if (jsonPrimitive != null && jsonPrimitive.isString()) {
            return jsonPrimitive.getAsString();
        }

        return null;
    }

    /**
     * Returns the raw member, which can be JsonNull or, when absent, null; a non-object json or a
     * null name also gives null.
     */
    public JsonElement getField(JsonElement json, String memberName) {
        if (json != null && memberName != null && json instanceof JsonObject) {
            return json.getAsJsonObject().get(memberName);
        }
        return null;
    }

    /**
     * Reads the tree through a JsonTreeReader so that a generic Type such as List<Foo> can be
     * used; a null json returns null without calling Gson, but the call is still timed.
     */
    public <T> T parse(JsonElement json, Type type) {
        long b = System.nanoTime();
        T result = null;

        Gson mapper = this.mapper;
        mapper.getClass();
        com.google.gson.reflect.TypeToken typeToken = com.google.gson.reflect.TypeToken.get(type);
        if (json != null) {
            result = (T) mapper.fromJson(new JsonTreeReader(json), typeToken);
        }
        time += System.nanoTime() - b;
        return result;

    }

    /**
     * Malformed text, or a root that is not an object (such as an array), is logged and gives null
     * instead of throwing; time is added only on success.
     */
    public JsonObject parseAsObject(String json) {

        try {
            long b = System.nanoTime();
            JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
            time += System.nanoTime() - b;
            return obj;
        } catch (Exception e) {
            LogUtils.log(e);
            return null;
        }

    }

    /**
     * Parses each element on its own through the timed Class overload, so each element adds to
     * time; the elements keep the array's order.
     */
    public <T> Collection<T> parseCollection(JsonArray jArray, Class<T> clazz) {
        Collection<T> coll = new ArrayList<>();
        for (JsonElement jsonElement : jArray) {
            coll.add(parse(jsonElement, clazz));
        }

        return coll;
    }

    public <T> String toJson(T obj) {
        return mapper.toJson(obj);
    }

    /**
     * Unlike parseAsObject, malformed text or a root that is not an array throws here.
     */
    public <T> Collection<T> parseCollection(String json, Class<T> clazz) {
        return parseCollection(JsonParser.parseString(json).getAsJsonArray(), clazz);
    }

    public <T> T parse(String json, Type type) {
        long b = System.nanoTime();
        T res;
        res = mapper.fromJson(json, type);
        time += System.nanoTime() - b;
        return res;

    }

    /**
     * Serializes the map back into a JsonElement tree with the same mapper and then requires an
     * object; a null map becomes JsonNull, which has no object form, so getAsJsonObject throws.
     */
    public JsonObject parseAsObject(com.google.gson.internal.LinkedTreeMap json) {
        Gson mapper = this.mapper;
        mapper.getClass();

        JsonElement element;
        if (json == null) {
            element = JsonNull.INSTANCE;
        } else {
            Class<com.google.gson.internal.LinkedTreeMap> clazz = com.google.gson.internal.LinkedTreeMap.class;
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            mapper.toJson(json, clazz, jsonWriter);
            element = jsonWriter.get();
        }

        return element.getAsJsonObject();
    }

    /**
     * This String overload is not timed, unlike parse(String, Type).
     */
    public <T> T parse(String json, Class<T> clazz) {
        return mapper.fromJson(json, clazz);
    }

    /**
     * Makes the same map-to-tree round trip as parseAsObject, then hands the object tree to the
     * timed JsonElement overload.
     */
    public <T> T parse(com.google.gson.internal.LinkedTreeMap json, Class<T> clazz) {
        Gson mapper = this.mapper;
        mapper.getClass();

        JsonElement jsonTree;
        if (json == null) {
            jsonTree = JsonNull.INSTANCE;
        } else {
            Class<com.google.gson.internal.LinkedTreeMap> clazz2 = com.google.gson.internal.LinkedTreeMap.class;
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            mapper.toJson(json, clazz2, jsonWriter);
            jsonTree = jsonWriter.get();
        }
        return parse(jsonTree.getAsJsonObject(), clazz);
    }

    public <T> T parse(JsonElement json, Class<T> clazz) {
        long b = System.nanoTime();
        T result;
        result = mapper.fromJson(json, clazz);
        time += System.nanoTime() - b;
        return result;

    }

    /**
     * Holder is loaded on the first getInstance call, and class initialization runs once, so
     * concurrent first callers all get the same GsonParser.
     */
    public static class Holder {
        private static final GsonParser instance = new GsonParser();

        private Holder() {
        }

        public static GsonParser getInstance() {
            return instance;
        }
    }

    public static GsonParser instance() {
        return Holder.getInstance();
    }
}

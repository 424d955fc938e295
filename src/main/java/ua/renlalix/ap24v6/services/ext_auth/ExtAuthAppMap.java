/*
 * Holds a fixed single-entry map, built once when the class loads, that pairs the key appJur with
 * a FridaCallback created with argument 1.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import java.util.Map;

import kotlin.Pair;

import ua.renlalix.ap24v6.reauth.frida_detector.FridaCallback;

public abstract class ExtAuthAppMap {
    public static final Map appsMap;

    static {
        FridaCallback fridaCallback = new FridaCallback(1);
        appsMap = kotlin.collections.MapsKt.mapOf(new Pair<>("appJur", fridaCallback));
    }
}

// Stands in for helpers of an obfuscated library class: JSON text of an object.
package com.google.android.gms.internal.mlkit_vision_text_common;

import com.google.gson.Gson;

public final class V {

    private static final Gson GSON = new Gson();

    private V() {}

    /** The JSON text of value, or null for a null value or one that cannot be serialized. */
    public static String a(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

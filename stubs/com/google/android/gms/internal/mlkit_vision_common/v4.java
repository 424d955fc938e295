// Stands in for helpers of an obfuscated library class: EDS request and key checks.
package com.google.android.gms.internal.mlkit_vision_common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Collection;

import ua.renlalix.ap24v6.services.eds.EdsInfoRequest;

public final class v4 {

    private v4() {}

    /** True when the user already has EDS keys. */
    public static boolean a(Collection<?> keys) {
        return keys != null && !keys.isEmpty();
    }

    /** The EDS request read from its JSON text, or null when there is none or it cannot be read. */
    public static EdsInfoRequest b(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, EdsInfoRequest.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}

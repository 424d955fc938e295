// Stands in for helpers of an obfuscated library class: colours from theme attributes.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.Context;
import android.util.TypedValue;

public final class W {

    private W() {}

    /** The colour the context's theme gives attr, or 0 when the theme does not set it. */
    public static int a(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}

// Stands in for helpers of an obfuscated library class: null-safe equality.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.Objects;

public final class Y3 {

    private Y3() {}

    /** True when both are null or first equals second. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}

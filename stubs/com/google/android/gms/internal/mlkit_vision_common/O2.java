// Stands in for helpers of an obfuscated library class: pair building.
package com.google.android.gms.internal.mlkit_vision_common;

import kotlin.Pair;

public final class O2 {

    private O2() {}

    /** The pair (first, second). */
    public static <A, B> Pair<A, B> a(A first, B second) {
        return new Pair<>(first, second);
    }
}

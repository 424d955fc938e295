// Stands in for helpers of an obfuscated library class: list copies.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.ArrayList;
import java.util.Collection;

public final class D4 {

    private D4() {}

    /** A new ArrayList with the elements of items; null gives an empty list. */
    public static <T> ArrayList<T> a(Collection<? extends T> items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}

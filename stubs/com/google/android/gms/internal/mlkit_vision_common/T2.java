// Stands in for helpers of an obfuscated library class: map lookup that requires the key.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.Map;
import java.util.NoSuchElementException;

public final class T2 {

    private T2() {}

    /** The value of key in map; throws NoSuchElementException when the key is missing. */
    public static <K, V> V a(K key, Map<K, ? extends V> map) {
        V value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}

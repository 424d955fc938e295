// Stands in for the renamed kotlin.collections array/iterable `contains` helper (old obfuscated stdlib name).
package kotlin.t;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class f_2 {
    private f_2() {
    }

    public static <T> boolean a(T[] items, T element) {
        return ArraysKt.contains(items, element);
    }

    public static <T> boolean a(Iterable<? extends T> items, T element) {
        return CollectionsKt.contains(items, element);
    }
}

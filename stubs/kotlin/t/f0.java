// Stands in for the renamed kotlin.collections.MapsKt (old obfuscated stdlib name): the mapOf builders.
package kotlin.t;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class f0 {
    private f0() {
    }

    public static <K, V> Map<K, V> a() {
        return MapsKt.emptyMap();
    }

    public static <K, V> Map<K, V> a(Pair<? extends K, ? extends V> pair) {
        return MapsKt.mapOf(pair);
    }

    @SafeVarargs
    public static <K, V> Map<K, V> b(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}

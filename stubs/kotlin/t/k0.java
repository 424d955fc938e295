// Stands in for the renamed kotlin.collections.SetsKt (old obfuscated stdlib name): a() is emptySet().
package kotlin.t;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class k0 {
    private k0() {
    }

    public static <T> Set<T> a() {
        return SetsKt.emptySet();
    }
}

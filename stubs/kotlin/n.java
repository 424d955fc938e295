// Stands in for the renamed kotlin.TuplesKt (old obfuscated stdlib name): a(first, second) is `first to second`.
package kotlin;

public final class n {
    private n() {
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return new Pair<>(first, second);
    }
}

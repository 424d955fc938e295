// Stands in for the renamed kotlin.collections.CollectionsKt (old obfuscated stdlib name): the list helpers the code calls.
package kotlin.t;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class l_2 {
    private l_2() {
    }

    public static <T> List<T> a() {
        return CollectionsKt.emptyList();
    }

    public static <T> int a(Iterable<? extends T> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    public static <T> List<T> a(Iterable<? extends T> items, T element) {
        return CollectionsKt.minus(items, element);
    }

    public static <T> boolean a(List<T> items, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(items, predicate);
    }

    public static <T> String a(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                               int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform,
                               int defaultsMask, Object marker) {
        return CollectionsKt.joinToString(items, separator, (defaultsMask & 2) != 0 ? "" : prefix, (defaultsMask & 4) != 0 ? "" : postfix,
                (defaultsMask & 8) != 0 ? -1 : limit, (defaultsMask & 16) != 0 ? "..." : truncated, transform);
    }

    @SafeVarargs
    public static <T> List<T> c(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> T e(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T f(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }
}

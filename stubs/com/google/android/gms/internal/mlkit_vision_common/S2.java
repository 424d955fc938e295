// Stands in for helpers of an obfuscated library class: small list builders.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class S2 {

    private S2() {}

    /** A list holding the elements of the array. */
    public static <T> List<T> a(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A read-only list of one element. */
    public static <T> List<T> f(T element) {
        return Collections.singletonList(element);
    }

    /** A read-only list over the elements of the array. */
    public static <T> List<T> g(T[] elements) {
        return elements.length == 0 ? Collections.emptyList() : Arrays.asList(elements);
    }

    /** A read-only list of the given elements. */
    @SafeVarargs
    public static <T> List<T> g(T first, T second, T... rest) {
        return h(first, second, rest);
    }

    /** A new ArrayList holding the elements of the array. */
    public static <T> ArrayList<T> h(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** A new ArrayList holding the given elements. */
    @SafeVarargs
    public static <T> ArrayList<T> h(T first, T second, T... rest) {
        ArrayList<T> list = new ArrayList<>(rest.length + 2);
        list.add(first);
        list.add(second);
        list.addAll(Arrays.asList(rest));
        return list;
    }

    /** Thrown by indexed loops whose index went past Integer.MAX_VALUE. */
    public static void j() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}

// Stands in for helpers of an obfuscated library class: lazy values.
package com.google.android.gms.internal.mlkit_vision_common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class M2 {

    private M2() {}

    /** A lazy value computed by initializer with the given thread-safety mode. */
    public static <T> Lazy<T> a(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** A synchronized lazy value computed once by initializer. */
    public static <T> Lazy<T> b(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }
}

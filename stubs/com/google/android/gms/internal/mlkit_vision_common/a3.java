// Stands in for helpers of an obfuscated library class: entries of an enum.
package com.google.android.gms.internal.mlkit_vision_common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class a3 {

    private a3() {}

    /** The entries list of an enum, built from its values(). */
    public static <E extends Enum<E>> EnumEntries<E> a(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}

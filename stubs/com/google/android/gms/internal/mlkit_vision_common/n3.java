// Stands in for helpers of an obfuscated library class: ranges and bounds.
package com.google.android.gms.internal.mlkit_vision_common;

import kotlin.ranges.IntRange;

public final class n3 {

    private n3() {}

    /** value kept within min..max. */
    public static float b(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The indices from start up to, but not including, end. */
    public static IntRange h(int start, int end) {
        return end <= start ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
    }
}

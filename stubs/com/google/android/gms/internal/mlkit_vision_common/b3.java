// Stands in for helpers of an obfuscated library class: the last element of an int progression.
package com.google.android.gms.internal.mlkit_vision_common;

public final class b3 {

    private b3() {}

    /** The last value reached from start towards end in steps of step (step must not be 0). */
    public static int a(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - Math.floorMod(end - start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + Math.floorMod(start - end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}

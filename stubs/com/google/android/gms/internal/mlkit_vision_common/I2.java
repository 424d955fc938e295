// Stands in for helpers of an obfuscated library class: RxJava's backpressure request counting.
package com.google.android.gms.internal.mlkit_vision_common;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.internal.util.BackpressureHelper;

public final class I2 {

    private I2() {}

    /** Adds n to the outstanding requests (capped at Long.MAX_VALUE) and returns the amount before. */
    public static long a(AtomicLong requested, long n) {
        return BackpressureHelper.add(requested, n);
    }
}

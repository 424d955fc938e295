// Stands in for helpers of an obfuscated library class: null amounts as zero.
package com.google.android.gms.internal.mlkit_vision_common;

import java.math.BigDecimal;

public final class s4 {

    private s4() {}

    /** value, or zero when it is null. */
    public static BigDecimal a(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}

/*
 * Table from AuthLevel ordinal to a case number: NO_AUTH is 1, EXPIRED is 2, FULL is 3, and any
 * other level is 0.
 */
package ua.renlalix.ap24v6.gpay;

import ua.renlalix.p24core.sessiondata.AuthLevel;

public abstract class SessionStatusMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AuthLevel.values().length];
        // Each slot is guarded, so a constant missing at runtime leaves its entry 0 instead of
        // failing class initialization.
        try {
            iArr[AuthLevel.NO_AUTH.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AuthLevel.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[AuthLevel.FULL.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

package ua.renlalix.p24core.sessiondata;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Authentication level of the current user session.
 */
public enum AuthLevel {
    NO_AUTH, EXPIRED, FULL;

    /**
     * Computed once at class load from values(); getEntries returns this same object every time.
     */
    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

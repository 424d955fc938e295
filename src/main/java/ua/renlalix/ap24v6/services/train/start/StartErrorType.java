package ua.renlalix.ap24v6.services.train.start;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Start-screen error kinds; StartErrorMapping turns each into switch case 1 to 4.
 */
public enum StartErrorType {
    MAINTENANCE,
    NOT_RESPONDING,
    NO_INTERNET,
    SESSION_EXPIRED;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

package ua.renlalix.ap24v6.utils;

import com.google.android.gms.internal.mlkit_vision_common.a3;

/**
 * States of a call. Declaration order fixes each constant's ordinal value.
 */
public enum CallState {
    NOTHING,
    CALL_INCOMING,
    CALL_STARTED,
    CALL_ENDED;

    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.network;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Declaration order fixes the ordinals: INIT is 0, RESULT is 1.
 */
public enum ResultStage {
    INIT,
    RESULT;

    private static final EnumEntries $ENTRIES = a3.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

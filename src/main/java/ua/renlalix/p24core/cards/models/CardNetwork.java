package ua.renlalix.p24core.cards.models;

import com.google.android.gms.internal.mlkit_vision_common.a3;

import kotlin.enums.EnumEntries;

/**
 * Fixed set of card networks, listed in declaration order.
 */
public enum CardNetwork {
    UNKNOWN,
    VISA,
    MC,
    UNION_PAY;

    private static final EnumEntries $ENTRIES = a3.a(values());

    /**
     * Returns the same shared entries list on every call.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

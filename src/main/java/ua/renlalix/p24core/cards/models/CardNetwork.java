/*
 * Lists the four card networks, including UNKNOWN, and exposes them as a Kotlin EnumEntries list
 * built once from values().
 */
package ua.renlalix.p24core.cards.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CardNetwork {
    UNKNOWN,
    VISA,
    MC,
    UNION_PAY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

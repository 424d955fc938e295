/*
 * Two stages, INIT before RESULT by ordinal; getEntries returns one list built from values().
 */
package ua.renlalix.ap24v6.network;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ResultStage {
    INIT,
    RESULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

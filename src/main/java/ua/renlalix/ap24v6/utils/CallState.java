/*
 * Four call states, from no call through incoming, started and ended, with getEntries returning
 * the cached entries.
 */
package ua.renlalix.ap24v6.utils;

import kotlin.enums.EnumEntriesKt;

public enum CallState {
    NOTHING,
    CALL_INCOMING,
    CALL_STARTED,
    CALL_ENDED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

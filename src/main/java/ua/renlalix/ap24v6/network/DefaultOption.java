/*
 * Enum with a single DEFAULT constant; getEntries returns a list built once from values().
 */
package ua.renlalix.ap24v6.network;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DefaultOption {
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

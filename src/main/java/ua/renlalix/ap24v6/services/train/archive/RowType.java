/*
 * Enumerates the six row kinds a ListItem can report. getEntries returns one entries list built
 * once from values().
 */
package ua.renlalix.ap24v6.services.train.archive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RowType {
    DATE, ORDER, DIVIDER, LOADING, ERROR, LOAD;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two modes, SEARCH and DATA; getEntries returns one EnumEntries list built from values() at class
 * load.
 */
package ua.renlalix.ap24v6.services.templates;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TemplatesMode {
    SEARCH,
    DATA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

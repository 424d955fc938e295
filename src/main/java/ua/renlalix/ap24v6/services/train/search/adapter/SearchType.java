/*
 * Four kinds of search list row: simple, extended, the with-changes button and other dates.
 * getEntries returns a list built once from values().
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SearchType {
    SIMPLE_SEARCH,
    EXTENDED_SEARCH,
    BUTTON_SEARCH_WITH_CHANGES,
    OTHER_DATES_SEARCH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

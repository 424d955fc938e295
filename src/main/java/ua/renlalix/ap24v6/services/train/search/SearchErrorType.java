/*
 * Four ways a train search can fail, with ordinals in declaration order, which the search error
 * table remaps to its own case numbers.
 */
package ua.renlalix.ap24v6.services.train.search;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SearchErrorType {
    MAINTENANCE,
    NOT_RESPONDING,
    NO_INTERNET,
    SESSION_EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

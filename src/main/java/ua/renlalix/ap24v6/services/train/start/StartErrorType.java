/*
 * Four start screen error kinds: maintenance, no response, no internet and expired session.
 * getEntries returns a cached EnumEntries list.
 */
package ua.renlalix.ap24v6.services.train.start;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StartErrorType {
    MAINTENANCE,
    NOT_RESPONDING,
    NO_INTERNET,
    SESSION_EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

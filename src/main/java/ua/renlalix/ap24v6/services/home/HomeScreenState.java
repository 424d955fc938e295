/*
 * Lists the four states the home screen can be in, exposed as Kotlin entries.
 */
package ua.renlalix.ap24v6.services.home;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum HomeScreenState {
    AWAIT,
    READY,
    SKIP,
    SHOWED;

    public static EnumEntries<HomeScreenState> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}

/*
 * Three list states, Full, Empty and EmptySearch; getEntries returns one EnumEntries list built
 * from values() at class load.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ListOffersState {
    Full,
    Empty,
    EmptySearch;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Trip direction choice, one way or there and back, with getEntries returning a list built once.
 */
package ua.renlalix.ap24v6.services.train.start;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TripType {
    ONE_WAY,
    THERE_AND_BACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

/*
 * Three station range states; OUT_OF_RANGE has ordinal 0, which is why StationRangeMappings' table
 * starts with case 2.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StationRange {
    OUT_OF_RANGE, IN_RANGE, LAST;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

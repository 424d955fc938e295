/*
 * Two summary kinds, CHANGE and TOTAL; getEntries returns them in this order from a list built
 * once.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SummaryKind {
    CHANGE,
    TOTAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two route layouts; SegmentMappings gives SIMPLE case 1 and WITH_STOPS case 2 by looking up their
 * ordinals at run time.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RouteLayout {
    SIMPLE,
    WITH_STOPS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

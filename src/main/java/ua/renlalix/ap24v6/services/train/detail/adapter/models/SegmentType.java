/*
 * Five segment kinds; their order sets the ordinals SegmentMappings indexes by, but it assigns
 * case numbers by name, so reordering keeps them.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SegmentType {
    START_SIMPLE,
    END_CHANGE,
    START_CHANGE,
    END_SIMPLE,
    END_WITH_CONTINUATION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

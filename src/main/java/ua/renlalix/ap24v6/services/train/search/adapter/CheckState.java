/*
 * Three-valued check state (empty, checked, unchecked), with getEntries returning a Kotlin
 * EnumEntries list built once from values().
 */
package ua.renlalix.ap24v6.services.train.search.adapter;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CheckState {
    EMPTY,
    CHECK,
    UNCHECK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}

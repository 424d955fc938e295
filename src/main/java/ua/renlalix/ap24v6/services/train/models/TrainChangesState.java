/*
 * Five states for whether trips with changes are offered as a button, are loading, or have loaded,
 * including the cases where only direct or only change trips exist.
 */
package ua.renlalix.ap24v6.services.train.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TrainChangesState {
    BUTTON_LOAD_WITH_CHANGES,
    TEXT_CHANGES_LOADED,
    TEXT_CHANGES_ARE_LOADING,
    TEXT_CHANGES_LOADED_NO_DIRECT,
    TEXT_DIRECT_LOADED_NO_CHANGES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package ua.renlalix.ap24v6.services.serviceslist.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * getEntries always returns the one object built from values() when the class loads.
 */
public enum CheckboxState {
    NONE,
    SELECTED,
    UNSELECTED,
    BLOCK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

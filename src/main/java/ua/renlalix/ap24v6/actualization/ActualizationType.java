/*
 * Three states, each paired with the lowercase string that getValue returns; getEntries hands back
 * one list, built from values() when the enum loads.
 */
package ua.renlalix.ap24v6.actualization;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ActualizationType {
    INFO("info"),
    BLOCK("block"),
    NONE("none");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final ActualizationHolder Companion = new ActualizationHolder();

    private final String value;

    ActualizationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Two error sources, AUTH and CONFIRM; getEntries returns a Kotlin EnumEntries list built once
 * from values() when the class loads.
 */
package ua.renlalix.core.network.errors;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ErrorSource {
    AUTH,
    CONFIRM;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ErrorSource> getEntries() {
        return entries;
    }
}

/*
 * Three session auth levels in order NO_AUTH, EXPIRED, FULL; getEntries returns them as a Kotlin
 * EnumEntries list built once from values().
 */
package ua.renlalix.p24core.sessiondata;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * Authentication level of the current user session.
 */
public enum AuthLevel {
    NO_AUTH, EXPIRED, FULL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

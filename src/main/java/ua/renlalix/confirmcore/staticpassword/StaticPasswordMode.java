/*
 * The two static password entry modes, text and fingerprint. The entries list is built once from
 * values() when the enum loads.
 */
package ua.renlalix.confirmcore.staticpassword;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StaticPasswordMode {
    TEXT,
    FINGERPRINT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

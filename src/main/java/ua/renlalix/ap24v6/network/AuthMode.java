/*
 * Auth modes that AuthLaunchAction records after SDK init, one per branch; getEntries returns a
 * list built once from values().
 */
package ua.renlalix.ap24v6.network;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AuthMode {
    FULL_AUTH,
    SESSION_RESTORE,
    GET_FINGERPRINT_PASSWORD,
    PASSWORD_RECOVER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

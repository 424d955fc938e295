/*
 * Four install states declared in order from NOT_INSTALLED to INSTALLED, with a list built once
 * from values() and returned by getEntries.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum InstallStatus {
    NOT_INSTALLED,
    INSTALLED_NOT_VALID,
    INSTALLED_OLD_VERSION,
    INSTALLED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

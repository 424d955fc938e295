/*
 * AuthResult is a two-value authentication outcome, success or error.
 */
package ua.renlalix.auth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AuthResult {
    success,
    error;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<AuthResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AuthResult> getEntries() {
        return $ENTRIES;
    }
}

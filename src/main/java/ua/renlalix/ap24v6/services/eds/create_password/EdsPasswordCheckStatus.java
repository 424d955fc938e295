/*
 * Three states a password check can be in, with a read-only list of them built once and returned
 * by getEntries.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EdsPasswordCheckStatus {
    NotChecked,
    Confirmed,
    StatusChecked;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

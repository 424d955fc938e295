/*
 * Two signing kinds, Sign and Stamp, with their entries built once from values() and returned by
 * getEntries.
 */
package ua.renlalix.ap24v6.services.eds.create_password;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EdsSignType {
    Sign,
    Stamp;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Enumerates the connection, server and timeout failures of login. Declaration order gives
 * ordinals 0, 1 and 2, which the switch tables remap.
 */
package ua.renlalix.ap24v6.services.change_login;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LoginErrorType {
    CONNECTION,
    SERVER,
    TIMEOUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return LoginErrorType.$ENTRIES;
    }

}

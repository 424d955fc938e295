/*
 * Two action kinds; getEntries returns one shared entries list, built once from values().
 */
package ua.renlalix.ap24v6.network;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ActionType {
    CHANGE_PASSWORD,
    PAYMENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

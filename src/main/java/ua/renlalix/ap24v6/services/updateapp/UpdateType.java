/*
 * Enum of three update kinds with a static EnumEntries list built once from values(), so repeated
 * callers share one cached list.
 */
package ua.renlalix.ap24v6.services.updateapp;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UpdateType {
    UPDATE,
    VPN,
    SIDE_LOADING;

    private static final EnumEntries<UpdateType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UpdateType> getEntries() {
        return entries;
    }
}

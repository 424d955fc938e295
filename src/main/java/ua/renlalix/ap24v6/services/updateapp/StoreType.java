/*
 * Enum of two store kinds with a static EnumEntries list built once from values(), so callers
 * share one list instead of getting a new array each call.
 */
package ua.renlalix.ap24v6.services.updateapp;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StoreType {
    HUAWEI,
    GOOGLE;

    private static final EnumEntries<StoreType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StoreType> getEntries() {
        return entries;
    }
}

/*
 * Two sort directions, FIRST and LAST. Their entries are built once from values() and shared by
 * getEntries.
 */
package ua.renlalix.ap24v6.wallet.list;

import kotlin.enums.EnumEntriesKt;

public enum WalletSortDirection {
    FIRST,
    LAST;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

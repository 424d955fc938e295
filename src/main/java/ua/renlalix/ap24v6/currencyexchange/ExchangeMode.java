/*
 * Three exchange modes, NBU, ONLINE and CASH. A Kotlin EnumEntries list is built once from
 * values() and returned by getEntries.
 */
package ua.renlalix.ap24v6.currencyexchange;

import kotlin.enums.EnumEntriesKt;

public enum ExchangeMode {
    NBU,
    ONLINE,
    CASH;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

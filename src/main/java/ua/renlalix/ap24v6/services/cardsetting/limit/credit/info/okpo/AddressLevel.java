/*
 * Lists the three address levels in the order REGION, DISTRICT, CITY. getEntries returns them as a
 * cached Kotlin EnumEntries list.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum AddressLevel {
    REGION,
    DISTRICT,
    CITY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return AddressLevel.$ENTRIES;
    }

}

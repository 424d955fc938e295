/*
 * Defines two employment categories, PERSONAL and WORK, with a Kotlin EnumEntries view built once
 * from values() and returned by getEntries.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum EmploymentType {
    PERSONAL,
    WORK;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}

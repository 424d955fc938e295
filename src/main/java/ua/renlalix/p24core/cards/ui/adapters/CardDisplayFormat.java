/*
 * Three card display formats; $ENTRIES wraps values() once, so getEntries returns the same Kotlin
 * EnumEntries list each time.
 */
package ua.renlalix.p24core.cards.ui.adapters;

import kotlin.enums.EnumEntriesKt;

public enum CardDisplayFormat {
    NON,
    SHORT,
    FULL;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

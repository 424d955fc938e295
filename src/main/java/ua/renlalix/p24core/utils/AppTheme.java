/*
 * Lists the selectable app themes, with System last, and exposes them as Kotlin EnumEntries.
 */
package ua.renlalix.p24core.utils;

import kotlin.enums.EnumEntriesKt;

public enum AppTheme {
    P24JuniorLight,
    P24Light,
    P24Dark,
    System;
    private static final kotlin.enums.EnumEntries<AppTheme> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<AppTheme> getEntries() {
        return $ENTRIES;
    }

}

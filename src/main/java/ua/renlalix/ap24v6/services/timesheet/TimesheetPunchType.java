/*
 * The two timesheet punch kinds, ENTER and OUT, with their Kotlin entry list.
 */
package ua.renlalix.ap24v6.services.timesheet;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TimesheetPunchType {
    ENTER,
    OUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

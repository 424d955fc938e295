/*
 * Three ticket steps in order BOOKING, PASSENGER, SERVICE; ErrorMappings maps them to cases 1, 2
 * and 3.
 */
package ua.renlalix.ap24v6.services.train.passenger;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TicketStep {
    BOOKING, PASSENGER, SERVICE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

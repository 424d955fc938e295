/*
 * Two passenger service kinds, SERVICE and TRANSPORT, with their constants also exposed as a
 * cached entries list.
 */
package ua.renlalix.ap24v6.services.train.passenger.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PassengerServiceType {
    SERVICE,
    TRANSPORT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Three sections, services, archive and unknown; getEntries returns one EnumEntries list built
 * from values() at class load.
 */
package ua.renlalix.ap24v6.services.serviceslist;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ServicesListSection {
    services,
    archive,
    unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

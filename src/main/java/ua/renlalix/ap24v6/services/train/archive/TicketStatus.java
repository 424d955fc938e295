/*
 * Lists four ticket statuses. Both switch-map classes turn their ordinals into case numbers.
 */
package ua.renlalix.ap24v6.services.train.archive;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TicketStatus {
    BUYING, BOUGHT, TIMEOUT, ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

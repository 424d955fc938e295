/*
 * Lists ticket states, each carrying an integer code; TicketStateCompanion.fromState maps a code
 * back to its constant and falls back to OTHER for unknown codes.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TicketState {
    ACTIVE(4),
    REFUNDING(14),
    REFUNDED(7),
    REFUNDED_ALT(5),
    OTHER(0);

    /**
     * Entries view built once from values() when the enum class is initialised.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final TicketStateCompanion Companion = new TicketStateCompanion();
    private final int state;

    TicketState(int state) {
        this.state = state;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getState() {
        return this.state;
    }
}

package ua.renlalix.ap24v6.services.train.archive_ticket;

import java.util.NoSuchElementException;

public final class TicketStateCompanion {
    // Falls back to OTHER when no ticket state carries the given code
    public static TicketState fromState(int state) {
        try {
            for (TicketState next : TicketState.values()) {
                if (next.getState() == state) {
                    return next;
                }
            }
            // Reached only when no constant matched, and caught just below so the caller always
            // gets a value.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (NoSuchElementException unused) {
            return TicketState.OTHER;
        }
    }
}

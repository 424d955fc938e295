/*
 * Carries a request for refund information about one ticket: its id, checked for null on
 * construction, and an action that starts as "returnTicketInfo" and that the setter can replace
 * with any non-null string.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveBusTicketsRefundInfoRequest {
    private String action = "returnTicketInfo";
    private String ticketId;

    public ArchiveBusTicketsRefundInfoRequest(String ticketId) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        this.ticketId = ticketId;
    }

    public final String getAction$ap24v5_release() {
        return this.action;
    }

    public final void setAction$ap24v5_release(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }
}

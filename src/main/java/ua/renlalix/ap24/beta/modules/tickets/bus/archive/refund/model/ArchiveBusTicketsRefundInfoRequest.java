package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.x.d.k_2;

/**
 * action defaults to "returnTicketInfo". ticketId has no getter, and nothing here changes it after
 * construction.
 */
public final class ArchiveBusTicketsRefundInfoRequest {
    private String action = "returnTicketInfo";
    private String ticketId;

    public ArchiveBusTicketsRefundInfoRequest(String ticketId) {
        k_2.b(ticketId, "ticketId");
        this.ticketId = ticketId;
    }

    public final String getAction$ap24v5_release() {
        return this.action;
    }

    public final void setAction$ap24v5_release(String action) {
        k_2.b(action, "<set-?>");
        this.action = action;
    }
}

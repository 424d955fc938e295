package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.x.d.g_2;
import kotlin.x.d.k_2;

public final class ArchiveBusTicketsRefundRequestModel {
    private final String action = "returnTicket";
    private final String cardAId;
    private final String page;
    private final String size;
    private final String ticketId;

    public final String getCardAId() {
        return this.cardAId;
    }

    public final String getPage() {
        return this.page;
    }

    public final String getSize() {
        return this.size;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public ArchiveBusTicketsRefundRequestModel(String ticketId, String page, String size, String cardAId) {
        k_2.b(ticketId, "ticketId");
        k_2.b(page, "page");
        k_2.b(size, "size");
        this.ticketId = ticketId;
        this.page = page;
        this.size = size;
        this.cardAId = cardAId;
    }

    /**
     * Bit 8 of defaultsMask marks the fourth argument as defaulted: mask 8 replaces cardAId with
     * null, and mask 0 keeps the passed value. The marker argument is ignored.
     */
    public ArchiveBusTicketsRefundRequestModel(String ticketId, String page, String size, String cardAId, int defaultsMask, g_2 marker) {
        this(ticketId, page, size, (defaultsMask & 8) != 0 ? null : cardAId);
    }
}

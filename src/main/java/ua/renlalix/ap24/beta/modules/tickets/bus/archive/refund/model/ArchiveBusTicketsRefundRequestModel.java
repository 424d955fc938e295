/*
 * Carries the fields of a single-ticket refund request: the fixed action "returnTicket", the
 * ticket id, the page and size strings, and an optional card id.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

    /**
     * ticketId, page and size are checked for null; cardAId may be null.
     */
    public ArchiveBusTicketsRefundRequestModel(String ticketId, String page, String size, String cardAId) {
        Intrinsics.checkNotNullParameter(ticketId, "ticketId");
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(size, "size");
        this.ticketId = ticketId;
        this.page = page;
        this.size = size;
        this.cardAId = cardAId;
    }

    /**
     * When bit value 8 is set in defaultsMask, the cardAId argument is ignored and null is used. A
     * mask of 8 gives null and a mask of 0 keeps the argument; other bits change nothing.
     */
    public ArchiveBusTicketsRefundRequestModel(String ticketId, String page, String size, String cardAId, int defaultsMask, DefaultConstructorMarker marker) {
        this(ticketId, page, size, (defaultsMask & 8) != 0 ? null : cardAId);
    }
}

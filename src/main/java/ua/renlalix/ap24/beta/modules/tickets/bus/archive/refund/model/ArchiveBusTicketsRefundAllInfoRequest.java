/*
 * Carries a request for refund information about a whole order: an order id that is checked for
 * null, and an action string that starts as "returnOrderInfo".
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveBusTicketsRefundAllInfoRequest {
    private String action = "returnOrderInfo";
    private final String orderId;

    public ArchiveBusTicketsRefundAllInfoRequest(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderId = orderId;
    }

    public final String getAction$ap24v5_release() {
        return this.action;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    /**
     * The setter rejects null, so action can never become null.
     */
    public final void setAction$ap24v5_release(String action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }
}

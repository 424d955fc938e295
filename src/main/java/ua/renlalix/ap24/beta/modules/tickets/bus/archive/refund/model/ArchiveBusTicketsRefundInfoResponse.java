/*
 * Mutable holder for the refund conditions text; the value stays null until it is set.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

public final class ArchiveBusTicketsRefundInfoResponse {
    private String returnConditions;

    public final String getReturnConditions() {
        return this.returnConditions;
    }

    public final void setReturnConditions(String returnConditions) {
        this.returnConditions = returnConditions;
    }
}

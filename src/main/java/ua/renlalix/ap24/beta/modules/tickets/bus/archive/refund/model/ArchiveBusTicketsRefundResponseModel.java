/*
 * Mutable holder for a refund result: the returned amount and the refund's id, both kept as
 * strings and null until their setters are called.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

public final class ArchiveBusTicketsRefundResponseModel {
    private String returnAmount;
    private String returnId;

    public final String getReturnAmount() {
        return this.returnAmount;
    }

    public final String getReturnId() {
        return this.returnId;
    }

    public final void setReturnAmount(String returnAmount) {
        this.returnAmount = returnAmount;
    }

    public final void setReturnId(String returnId) {
        this.returnId = returnId;
    }
}

/*
 * Carries a request to refund a whole order: the fixed action "returnOrder", a numeric order id,
 * and a card id that is not checked for null.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

public final class ArchiveBusTicketsRefundOrderModel {
    private final String action = "returnOrder";
    private final String cardId;
    private final int orderId;

    public ArchiveBusTicketsRefundOrderModel(int orderId, String cardId) {
        this.orderId = orderId;
        this.cardId = cardId;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getCardId() {
        return this.cardId;
    }

    public final int getOrderId() {
        return this.orderId;
    }
}

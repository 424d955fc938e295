/*
 * Immutable email-send request for an archived bus order: the action is always "sendEmail", and
 * the caller supplies the order id and the address.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.detail.model;

public final class ArchiveBusTicketsSendEmailRequestModel {
    private final String action;
    private final String orderId;
    private final String email;

    public ArchiveBusTicketsSendEmailRequestModel(String orderId, String email) {
        this.action = "sendEmail";
        this.orderId = orderId;
        this.email = email;
    }
}

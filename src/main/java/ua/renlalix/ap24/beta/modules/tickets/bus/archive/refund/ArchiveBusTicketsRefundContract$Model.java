/*
 * Defines the refund screen's data: the order, its detail record, the selected ticket, display
 * texts for order info, refund info and time rules, the stored page and size strings, and whether
 * all tickets are returned.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;

public interface ArchiveBusTicketsRefundContract$Model {
    ArchiveBusTicketsDetailOrder getDetailOrder();

    ArchiveBusTicketsOrders.Order getOrder();

    String getOrderInfo();

    String getPage();

    String getRefundInfo();

    String getRefundTimeRules();

    String getSize();

    ArchiveBusTicketsOrders.Order.Ticket getTicket();

    boolean returnAll();
}

/*
 * Contract for the detail model of an archived bus order. It exposes the order and its detail
 * record, the display strings a detail screen reads (stations, times, carrier, sum, messages,
 * creation date) and the order's tickets.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.detail;

import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;

public interface ArchiveBusTicketsDetailContract$Model {
    ArchiveBusTicketsOrders.Order getOrder();

    /**
     * Replaces the order that the order-based getters read from.
     */
    void setOrders(ArchiveBusTicketsOrders.Order orders);

    ArchiveBusTicketsDetailOrder getDetailOrder();

    int getOrderStatus();

    String getOrderSum();

    String getDepartureStationName();

    String getArrivalStationName();

    String getDepartureDateTime();

    String getArrivalDateTime();

    boolean getReturnable();

    String getCarrier();

    String getFromStationToStationText();

    String getImportantMessage();

    String getOrderCreatedDate();

    String getCardValue();

    List<ArchiveBusTicketsOrders.Order.Ticket> getTicketsList();
}

/*
 * Declares what the bus-ticket archive model offers: date strings for today and the range ends,
 * stepping the range back, a page counter, and an order list that can be replaced or merged.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main;

import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;

public interface ArchiveBusTicketsContract$Model {
    void decreaseDateRange();

    String getCurrentDate();

    String getDateFrom();

    String getDateTo();

    List<ArchiveBusTicketsOrders.Order> getOrderList();

    String getPage();

    void increasePage();

    void setOrderList(List<ArchiveBusTicketsOrders.Order> orderList);

    void updateArchive(List<ArchiveBusTicketsOrders.Order> orderList);
}

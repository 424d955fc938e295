/*
 * Defines what the archived bus order screen can read: route and timing text for the whole order,
 * plus per-ticket values fetched by position. ArchiveBusTicketsOrderModel implements it, and there
 * each position indexes the order's filtered ticket list.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.order;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;

public interface ArchiveBusTicketsOrderContract$Model {

    String getAddress();

    String getArrivalDate();

    String getArrivalDestinationAddress();

    String getArrivalDestinationStation();

    String getCarrier();

    String getDepartureStation();

    String getDepartureStationName();

    String getDepartureTime();

    String getDuration();

    String getFlightName();

    String getInsurance();

    ArchiveBusTicketsOrders.Order getOrder();

    /**
     * Every method that takes a position expects an index that is valid for that same filtered
     * ticket list.
     */
    String getPassengerName(int position);

    String getPaymentCode(int position);

    String getPrice(int position);

    String getQrText(int position);

    String getServer();

    String getTicketCode(int position);

    String getTicketIndex(int position);

    String getTicketNumber(int position);

    int getTicketState(int position);

    boolean isQrDataExists(int position);
}

/*
 * Turns an archived bus order, plus optional per-ticket detail data, into the strings an order
 * screen shows. Route-level getters read the Order directly. Position-based getters index into
 * order.getFilteredTicketList(). The detail-based getters (payment code, ticket code and number,
 * QR data) first map that same filtered list through detailOrder.getFilteredDetailTicketList, so
 * one position means the same ticket in both lists. Nothing is cached: each call reads the order's
 * lists again.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.order.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util.DateParser;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.order.ArchiveBusTicketsOrderContract$Model;

public final class ArchiveBusTicketsOrderModel implements ArchiveBusTicketsOrderContract$Model {

    /**
     * May be null; only the detail-based per-ticket getters read it.
     */
    private final ArchiveBusTicketsDetailOrder detailOrder;
    private final ArchiveBusTicketsOrders.Order order;

    /**
     * Only order is checked for null; detailOrder is stored as given and may be null.
     */
    public ArchiveBusTicketsOrderModel(ArchiveBusTicketsOrders.Order order, ArchiveBusTicketsDetailOrder detailOrder) {
        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
        this.detailOrder = detailOrder;
    }

    public String getAddress() {
        return this.order.getArrivalStationDescription();
    }

    /**
     * Joins the localized arrival date and time with one space, so date "D" and time "T" give "D
     * T".
     */
    public String getArrivalDate() {
        StringBuilder sb = new StringBuilder();
        sb.append(getOrder().getDateToLocalized());
        sb.append(' ');
        sb.append(getOrder().getTimeToLocalized());
        return sb.toString();
    }

    /**
     * Returns the same arrival station description as getAddress.
     */
    public String getArrivalDestinationAddress() {
        return this.order.getArrivalStationDescription();
    }

    public String getArrivalDestinationStation() {
        return this.order.getArrivalStationName();
    }

    public String getCarrier() {
        return this.order.getCarrier();
    }

    /**
     * Returns the departure station's description; the station's name comes from
     * getDepartureStationName instead.
     */
    public String getDepartureStation() {
        return this.order.getDepartureStationDescription();
    }

    public String getDepartureStationName() {
        return this.order.getDepartureStationName();
    }

    public String getDepartureTime() {
        StringBuilder sb = new StringBuilder();
        sb.append(getOrder().getDateFromLocalized());
        sb.append(' ');
        sb.append(getOrder().getTimeFromLocalized());
        return sb.toString();
    }

    /**
     * Passes the raw departure and arrival datetimes to DateParser.getDuration; a null value for
     * either one throws NullPointerException before any parsing.
     */
    public String getDuration() {
        DateParser dateParser = DateParser.INSTANCE;
        String departureDatetime = this.order.getDepartureDatetime();
        if (departureDatetime != null) {
            String arrivalDatetime = this.order.getArrivalDatetime();
            if (arrivalDatetime != null) {
                return dateParser.getDuration(departureDatetime, arrivalDatetime);
            }
            Intrinsics.throwJavaNpe();
            throw null;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public String getFlightName() {
        return this.order.getRouteDescription();
    }

    /**
     * Always returns null, as does getServer.
     */
    public String getInsurance() {
        return null;
    }

    public ArchiveBusTicketsOrders.Order getOrder() {
        return this.order;
    }

    /**
     * Formats "Surname Name" and appends " Patronymic" only when it is non-empty: surname "S",
     * name "N", patronymic "P" give "S N P", while a null or empty patronymic gives "S N". A null
     * filtered list throws NullPointerException, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public String getPassengerName(int position) {
        List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
        if (filteredTicketList == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        String patronymic = filteredTicketList.get(position).getPassengerPatronymic();
        StringBuilder sb = new StringBuilder();
        List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList2 = this.order.getFilteredTicketList();
        if (filteredTicketList2 != null) {
            sb.append(filteredTicketList2.get(position).getPassengerSurname());
            sb.append(" ");
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList3 = this.order.getFilteredTicketList();
            if (filteredTicketList3 != null) {
                sb.append(filteredTicketList3.get(position).getPassengerName());
                sb.append((patronymic == null || patronymic.length() == 0) ? "" : ' ' + patronymic);
                return sb.toString();
            }
            Intrinsics.throwJavaNpe();
            throw null;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    /**
     * Detail tickets are derived from the filtered order tickets, so position points to the same
     * passenger as in getPassengerName. The getTapiTicketId value is turned into text with
     * String.valueOf. A null detailOrder, or a null derived list, throws NullPointerException.
     */
    public String getPaymentCode(int position) {
        ArrayList<ArchiveBusTicketsDetailOrder.Ticket> filteredDetailTicketList = null;
        if (this.detailOrder != null) {
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
            filteredDetailTicketList = this.detailOrder.getFilteredDetailTicketList(filteredTicketList);
        }
        if (filteredDetailTicketList != null) {
            return String.valueOf(filteredDetailTicketList.get(position).getTapiTicketId());
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    /**
     * The price is read from the order's ticket, not from the detail ticket, and is returned
     * unformatted.
     */
    public String getPrice(int position) {
        List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
        if (filteredTicketList != null) {
            return filteredTicketList.get(position).getPrice();
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public String getQrText(int position) {
        ArrayList<ArchiveBusTicketsDetailOrder.Ticket> filteredDetailTicketList = null;
        if (this.detailOrder != null) {
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
            filteredDetailTicketList = this.detailOrder.getFilteredDetailTicketList(filteredTicketList);
        }
        if (filteredDetailTicketList != null) {
            String barcode = filteredDetailTicketList.get(position).getBarcode();
            // A missing barcode becomes an empty string rather than null.
            return barcode != null ? barcode : "";
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public String getServer() {
        return null;
    }

    public String getTicketCode(int position) {
        ArrayList<ArchiveBusTicketsDetailOrder.Ticket> filteredDetailTicketList = null;
        if (this.detailOrder != null) {
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
            filteredDetailTicketList = this.detailOrder.getFilteredDetailTicketList(filteredTicketList);
        }
        if (filteredDetailTicketList != null) {
            return filteredDetailTicketList.get(position).getTapiUID();
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    /**
     * Joins passenger name, surname and seat number with no separator, so "A", "B", "3" give
     * "AB3". ArchiveBusTicketsRefundModel looks tickets up by this same key.
     */
    public String getTicketIndex(int position) {
        StringBuilder sb = new StringBuilder();
        List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
        if (filteredTicketList != null) {
            sb.append(filteredTicketList.get(position).getPassengerName());
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList2 = this.order.getFilteredTicketList();
            if (filteredTicketList2 != null) {
                sb.append(filteredTicketList2.get(position).getPassengerSurname());
                List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList3 = this.order.getFilteredTicketList();
                if (filteredTicketList3 != null) {
                    sb.append(filteredTicketList3.get(position).getSeatNumber());
                    return sb.toString();
                }
                Intrinsics.throwJavaNpe();
                throw null;
            }
            Intrinsics.throwJavaNpe();
            throw null;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public String getTicketNumber(int position) {
        ArchiveBusTicketsDetailOrder.Ticket ticket;
        ArrayList<ArchiveBusTicketsDetailOrder.Ticket> filteredDetailTicketList = null;
        if (this.detailOrder != null) {
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
            filteredDetailTicketList = this.detailOrder.getFilteredDetailTicketList(filteredTicketList);
        }
        // Missing detail data or a null list entry gives null here, whereas the other detail-based
        // getters throw.
        if (filteredDetailTicketList == null || (ticket = filteredDetailTicketList.get(position)) == null) {
            return null;
        }
        return ticket.getNumber();
    }

    /**
     * Returns the ticket's raw int state code; a null list or a null entry throws
     * NullPointerException.
     */
    public int getTicketState(int position) {
        ArchiveBusTicketsOrders.Order.Ticket ticket;
        List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
        if (filteredTicketList != null) {
            ticket = filteredTicketList.get(position);
        } else {
            ticket = null;
        }
        if (ticket != null) {
            return ticket.getState();
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public boolean isQrDataExists(int position) {
        ArrayList<ArchiveBusTicketsDetailOrder.Ticket> filteredDetailTicketList = null;
        if (this.detailOrder != null) {
            List<ArchiveBusTicketsOrders.Order.Ticket> filteredTicketList = this.order.getFilteredTicketList();
            filteredDetailTicketList = this.detailOrder.getFilteredDetailTicketList(filteredTicketList);
        }
        if (filteredDetailTicketList != null) {
            // True only when the barcode type equals "QR" exactly, with case counted; a null type
            // gives false.
            return Intrinsics.areEqual("QR", filteredDetailTicketList.get(position).getBarcodeType());
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }
}

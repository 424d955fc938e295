/*
 * Implements the detail contract over one Order and one ArchiveBusTicketsDetailOrder, building
 * display strings from order fields. The detail record is fixed at construction, while the order
 * can be swapped with setOrders. Every order-based getter therefore reads whichever order is
 * current at call time. Most getters pass values through or join them; the carrier and the ticket
 * list turn null into empty values, and the creation date throws on null.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.detail.model;

import java.util.Collections;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.archive.detail.ArchiveBusTicketsDetailContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.util.DateParser;

public final class ArchiveBusTicketsDetailModel implements ArchiveBusTicketsDetailContract$Model {
    private static final String DATE_TIME_PATTERN = "HH:mm', 'EEE', 'dd' 'MMMM";
    /**
     * Day, month, four-digit year, then 24-hour hours and minutes, with a quoted literal space
     * between date and time.
     */
    private static final String FULL_DATE_PATTERN = "dd.MM.yyyy' 'HH:mm";
    public static final Companion Companion = new Companion();

    private final ArchiveBusTicketsDetailOrder detailOrder;
    private ArchiveBusTicketsOrders.Order order;

    public ArchiveBusTicketsDetailModel(ArchiveBusTicketsOrders.Order orders, ArchiveBusTicketsDetailOrder detailOrder) {
        this.detailOrder = detailOrder;
        this.order = orders;
    }

    @Override
    public ArchiveBusTicketsOrders.Order getOrder() {
        return order;
    }

    @Override
    public ArchiveBusTicketsDetailOrder getDetailOrder() {
        return detailOrder;
    }

    @Override
    public int getOrderStatus() {
        return order.getState();
    }

    @Override
    public String getOrderSum() {
        return String.valueOf(order.getPrice());
    }

    @Override
    public String getDepartureStationName() {
        // Plain string joining turns a null description or country into the text "null".
        return order.getDepartureStationDescription() + ", " + order.getDepartureCountryName();
    }

    @Override
    public String getArrivalStationName() {
        return order.getArrivalStationDescription() + ", " + order.getArrivalCountryName();
    }

    @Override
    public String getDepartureDateTime() {
        return order.getDateFromLocalized() + " " + order.getTimeFromLocalized();
    }

    @Override
    public String getArrivalDateTime() {
        return order.getDateToLocalized() + " " + order.getTimeToLocalized();
    }

    @Override
    public String getCarrier() {
        String carrier = order.getCarrier();
        // A null carrier becomes an empty string, so callers can show it without a null check.
        return carrier == null ? "" : carrier;
    }

    @Override
    public String getFromStationToStationText() {
        // Route description, a comma and a newline, then departure and arrival station joined by a
        // right arrow (U+2192).
        return order.getRouteDescription() + ",\n" + order.getDepartureStationDescription() + " \u2192 "
                + order.getArrivalStationDescription();
    }

    @Override
    public boolean getReturnable() {
        return order.getReturnable();
    }

    @Override
    public String getCardValue() {
        return "";
    }

    @Override
    public List<ArchiveBusTicketsOrders.Order.Ticket> getTicketsList() {
        List<ArchiveBusTicketsOrders.Order.Ticket> ticketList = order.getTicketList();
        // A null list is replaced by the immutable empty list, so callers must not add to the
        // result.
        return ticketList == null ? Collections.<ArchiveBusTicketsOrders.Order.Ticket>emptyList() : ticketList;
    }

    @Override
    public String getOrderCreatedDate() {
        DateParser dateParser = DateParser.INSTANCE;
        String sellDatetime = order.getSellDatetime();
        // A missing sell date throws here instead of being passed to the parser.
        if (sellDatetime == null) {
            throw new NullPointerException();
        }
        return dateParser.format(FULL_DATE_PATTERN, sellDatetime);
    }

    @Override
    public String getImportantMessage() {
        return order.getVendorExchangeText();
    }

    @Override
    public void setOrders(ArchiveBusTicketsOrders.Order orders) {
        order = orders;
    }

    /**
     * Empty holder with a private constructor; the static Companion field is its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

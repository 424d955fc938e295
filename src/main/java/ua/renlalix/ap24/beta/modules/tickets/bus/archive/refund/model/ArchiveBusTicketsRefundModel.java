/*
 * Holds the data for refunding from an archived bus order and builds the texts for the refund
 * screen. The constructor uses a key string to find the selected ticket in both the order's ticket
 * list and the detail order's ticket list, and stores the results in ticket and detailTicket. All
 * text getters then read those two fields together with Android string resources from context. The
 * page and size strings and the return-all flag are only stored and handed back.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.model;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsDetailOrder;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model.ArchiveBusTicketsOrders;
import ua.renlalix.ap24.beta.modules.tickets.bus.archive.refund.ArchiveBusTicketsRefundContract$Model;

public final class ArchiveBusTicketsRefundModel implements ArchiveBusTicketsRefundContract$Model {
    private final Context context;
    private final ArchiveBusTicketsDetailOrder detailOrder;
    /**
     * The selected detail record; it is null when the detail order has no ticket list, so every
     * getter that reads it checks for null first.
     */
    private final ArchiveBusTicketsDetailOrder.Ticket detailTicket;
    private final boolean isReturnAllTickets;
    private final ArchiveBusTicketsOrders.Order order;
    private final String page;
    private final String size;
    /**
     * The selected order ticket; it is never null after construction succeeds, because
     * getIndexedTicket throws rather than return null.
     */
    private final ArchiveBusTicketsOrders.Order.Ticket ticket;
    public static final Companion Companion = new Companion(null);
    private static final String TIME_PATTERN = "HH:mm";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every parameter except the boolean is checked for null. ticketPosition is a key built from
     * name, surname and seat with no separator, such as "AB3" for "A", "B" and "3"; it is not a
     * numeric index.
     */
    public ArchiveBusTicketsRefundModel(Context context, ArchiveBusTicketsOrders.Order order, ArchiveBusTicketsDetailOrder detailOrder, String ticketPosition, String page, String size, boolean isReturnAllTickets) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(detailOrder, "detailOrder");
        Intrinsics.checkNotNullParameter(ticketPosition, "ticketPosition");
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(size, "size");
        this.context = context;
        this.order = order;
        this.detailOrder = detailOrder;
        this.page = page;
        this.size = size;
        this.isReturnAllTickets = isReturnAllTickets;
        // These lookups must run after order and detailOrder are assigned, because both helpers
        // read those fields.
        this.detailTicket = getIndexedDetailTicket(ticketPosition);
        this.ticket = getIndexedTicket(ticketPosition);
    }

    // Finds the ticket whose name, surname and seat number form the given key, else the first one
    private final ArchiveBusTicketsDetailOrder.Ticket getIndexedDetailTicket(String ticketPosition) {
        ArchiveBusTicketsDetailOrder.Ticket found;
        Iterable<ArchiveBusTicketsDetailOrder.Ticket> ticketList = this.detailOrder.getTicketList();
        if (ticketList != null) {
            Iterator<ArchiveBusTicketsDetailOrder.Ticket> iterator = ticketList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                ArchiveBusTicketsDetailOrder.Ticket candidate = found;
                StringBuilder sb = new StringBuilder();
                sb.append(candidate.getPassengerName());
                sb.append(candidate.getPassengerSurname());
                sb.append(candidate.getSeatNumber());
                // The first matching ticket in list order wins, and the loop stops there.
                if (Intrinsics.areEqual(sb.toString(), ticketPosition)) {
                    break;
                }
            }
            ArchiveBusTicketsDetailOrder.Ticket ticket = found;
            if (ticket != null) {
                return ticket;
            }
        }
        // When nothing matches, the first ticket is used instead. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null list returns null.
        List<ArchiveBusTicketsDetailOrder.Ticket> ticketList2 = this.detailOrder.getTicketList();
        if (ticketList2 != null) {
            return ticketList2.get(0);
        }
        return null;
    }

    /**
     * Runs the same key search over the order's tickets. A null list, or a null first ticket on
     * fallback, throws NullPointerException instead of returning null.
     */
    private final ArchiveBusTicketsOrders.Order.Ticket getIndexedTicket(String ticketPosition) {
        ArchiveBusTicketsOrders.Order.Ticket result;
        ArchiveBusTicketsOrders.Order.Ticket found;
        Iterable<ArchiveBusTicketsOrders.Order.Ticket> ticketList = this.order.getTicketList();
        if (ticketList != null) {
            Iterator<ArchiveBusTicketsOrders.Order.Ticket> iterator = ticketList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                ArchiveBusTicketsOrders.Order.Ticket candidate = found;
                StringBuilder sb = new StringBuilder();
                sb.append(candidate.getPassengerName());
                sb.append(candidate.getPassengerSurname());
                sb.append(candidate.getSeatNumber());
                if (Intrinsics.areEqual(sb.toString(), ticketPosition)) {
                    break;
                }
            }
            result = found;
            if (result != null) {
                return result;
            }
        }
        List<ArchiveBusTicketsOrders.Order.Ticket> ticketList2 = this.order.getTicketList();
        if (ticketList2 != null) {
            result = ticketList2.get(0);
        } else {
            result = null;
        }
        if (result != null) {
            return result;
        }
        Intrinsics.throwJavaNpe();
        throw null;
    }

    public ArchiveBusTicketsDetailOrder getDetailOrder() {
        return this.detailOrder;
    }

    public ArchiveBusTicketsOrders.Order getOrder() {
        return this.order;
    }

    /**
     * Builds three lines: the bus prefix, " №" and the route description; the date prefix, the
     * detail ticket's arrival date, the middle text and the arrival time; then the passenger
     * prefix, surname and name. When detailTicket is null, StringBuilder writes "null" in place of
     * the date and the time.
     */
    public String getOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getResources().getString(StringRes.archive_bus_tickets_refund_bus_prefix));
        sb.append(" №");
        sb.append(getOrder().getRouteDescription());
        sb.append("\n");
        sb.append(this.context.getString(StringRes.archive_bus_tickets_refund_date_prefix));
        sb.append(" ");
        ArchiveBusTicketsDetailOrder.Ticket detailTicket = this.detailTicket;
        String arrivalTime = null;
        sb.append(detailTicket != null ? detailTicket.getArrivalDate() : null);
        sb.append(" ");
        sb.append(this.context.getString(StringRes.archive_bus_tickets_refund_date_middle));
        sb.append(" ");
        ArchiveBusTicketsDetailOrder.Ticket detailTicket1 = this.detailTicket;
        if (detailTicket1 != null) {
            arrivalTime = detailTicket1.getArrivalTime();
        }
        sb.append(arrivalTime);
        sb.append("\n");
        sb.append(this.context.getString(StringRes.archive_bus_tickets_refund_passenger_prefix));
        sb.append(" ");
        sb.append(this.ticket.getPassengerSurname());
        sb.append(" ");
        sb.append(this.ticket.getPassengerName());
        return sb.toString();
    }

    public String getPage() {
        return this.page;
    }

    /**
     * Writes the refund info resource text, a newline, then the detail ticket's footer text. A
     * null detail ticket puts "null" on the second line.
     */
    public String getRefundInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getString(StringRes.bus_tickets_refund_info));
        sb.append("\n");
        ArchiveBusTicketsDetailOrder.Ticket detailTicket = this.detailTicket;
        sb.append(detailTicket != null ? detailTicket.getFooterInfo() : null);
        return sb.toString();
    }

    public String getRefundTimeRules() {
        String rules;
        List<ArchiveBusTicketsDetailOrder.Ticket.Retention> retentionList;
        ArchiveBusTicketsDetailOrder.Ticket detailTicket = this.detailTicket;
        if (detailTicket == null || (retentionList = detailTicket.getRetentionList()) == null) {
            rules = null;
        } else {
            // Joins each retention's cause with newlines and no prefix or postfix. A limit of -1
            // keeps every element, so the "..." marker never appears. Two retentions with causes
            // "X" and "Y" give "X\nY".
            rules = CollectionsKt.joinToString(retentionList, "\n", "", "", -1, "...", ArchiveBusTicketsRefundModel$getRefundTimeRules$1.INSTANCE);
        }
        // With no detail ticket or no retention list, the result is an empty string.
        if (rules == null) {
            return "";
        }
        return rules;
    }

    public String getSize() {
        return this.size;
    }

    public ArchiveBusTicketsOrders.Order.Ticket getTicket() {
        return this.ticket;
    }

    /**
     * Returns the same flag as returnAll().
     */
    public final boolean isReturnAllTickets() {
        return this.isReturnAllTickets;
    }

    public boolean returnAll() {
        return this.isReturnAllTickets;
    }
}

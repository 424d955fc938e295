/*
 * Adapts a parcelled archive ticket to the Model interface that the presenter reads. Most getters
 * pass ticket fields straight through. Flight tooltips come from a TicketInfo response stored by
 * info(). type() derives the trip kind from which flight fields are present. The nested classes
 * describe the shape of that response.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.archive;

import ua.renlalix.ap24.beta.modules.tickets.air.BaseResponse;
import ua.renlalix.ap24.beta.modules.tickets.air.find_trip.TripTypesProtocol;

class ArchiveTicketInfoModel implements ArchiveTicketInfo.Model {

    private ArchiveTicketsListPresenter.Ticket ticket;
    /**
     * Stays null until info() is called, and until then FlightTooltips returns null.
     */
    private TicketInfo ticketInfo;

    ArchiveTicketInfoModel(ArchiveTicketsListPresenter.Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public ArchiveTicketsListPresenter.Flight[] forwardList() {
        return ticket.getForward_list();
    }

    @Override
    public void info(TicketInfo info) {
        this.ticketInfo = info;
    }

    @Override
    public TripTypesProtocol.TripType type() {
        // A non-null forward_list gives COMPLEX whatever backward holds. A null forward_list gives
        // RETURN when backward is set and ONE_WAY when both are null. The single forward flight is
        // not checked.
        if (ticket.getBackward() == null && ticket.getForward_list() == null) {
            return TripTypesProtocol.TripType.ONE_WAY;
        } else if (ticket.getForward_list() == null && ticket.getBackward() != null) {
            return TripTypesProtocol.TripType.RETURN;
        } else if (ticket.getForward_list() != null) {
            return TripTypesProtocol.TripType.COMPLEX;
        }
        return null;
    }

    @Override
    public ArchiveTicketsListPresenter.Flight forward() {
        return ticket.getForward();
    }

    @Override
    public ArchiveTicketsListPresenter.Flight backward() {
        return ticket.getBackward();
    }

    @Override
    public String status() {
        return ticket.getStatus_text();
    }

    @Override
    public String bookingCode() {
        return ticket.getLocator();
    }

    @Override
    public String statusId() {
        return ticket.getStatus();
    }

    @Override
    public String email() {
        return ticket.getEmail();
    }

    @Override
    public String card() {
        return ticket.getCard_number();
    }

    @Override
    public double amount() {
        return ticket.getAmount();
    }

    @Override
    public long date() {
        return ticket.getDateBuy();
    }

    @Override
    public ArchiveTicketsListPresenter.Passenger[] passengers() {
        return ticket.getPassengers();
    }

    @Override
    public int id() {
        return ticket.getId();
    }

    @Override
    public FlightTooltip[] FlightTooltips() {
        return ticketInfo != null ? ticketInfo.flight_tooltips : null;
    }

    public static class FlightTooltip {
        private int code;
        private String tooltip;

        public int getCode() {
            return code;
        }

        public String getTooltip() {
            return tooltip;
        }
    }

    private static class Baggage {
        private double amount;
    }

    private static class ExtraServices {
        private Baggage baggage;
    }

    /**
     * Response body for the ticket. Of its fields, only flight_tooltips is read in this class.
     */
    public static class TicketInfo extends BaseResponse {
        private int id;
        private ArchiveTicketsListPresenter.Passenger[] passengers;
        private ExtraServices extra_services;
        private FlightTooltip[] flight_tooltips;
    }

    public class CardsList extends BaseResponse {

    }
}

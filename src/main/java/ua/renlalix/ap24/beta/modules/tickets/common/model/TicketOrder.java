package ua.renlalix.ap24.beta.modules.tickets.common.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The trip being booked: where from, where to and on which day. It is handed from step to step
 * of the ticket screens.
 */
public class TicketOrder implements Serializable {

    private City from;
    private City to;
    private Calendar departureDate;

    public City getFrom() {
        return from;
    }

    public void setFrom(City from) {
        this.from = from;
    }

    public City getTo() {
        return to;
    }

    public void setTo(City to) {
        this.to = to;
    }

    public City getFromStation() {
        return from;
    }

    public City getToStation() {
        return to;
    }

    public Calendar getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Calendar departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * Turns the order into the return trip: from and to change places.
     */
    public void swapDirection() {
        City tmp = from;
        from = to;
        to = tmp;
    }
}

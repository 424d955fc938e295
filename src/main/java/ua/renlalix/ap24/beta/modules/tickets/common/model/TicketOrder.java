package ua.renlalix.ap24.beta.modules.tickets.common.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The trip being booked: where from, where to and on which day. It is handed from step to step
 * of the ticket screens.
 */
public class TicketOrder implements Serializable {

    private City2 from;
    private City2 to;
    private Calendar departureDate;

    public City2 getFrom() {
        return from;
    }

    public void setFrom(City2 from) {
        this.from = from;
    }

    public City2 getTo() {
        return to;
    }

    public void setTo(City2 to) {
        this.to = to;
    }

    public City2 getFromStation() {
        return from;
    }

    public City2 getToStation() {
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
        City2 tmp = from;
        from = to;
        to = tmp;
    }
}

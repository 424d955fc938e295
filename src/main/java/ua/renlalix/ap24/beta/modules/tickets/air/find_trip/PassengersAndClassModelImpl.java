/*
 * Holds the passenger counts, the ticket class and the trip type as a Serializable value that
 * travels in a Bundle and comes back as a fragment result.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

class PassengersAndClassModelImpl implements PassengersAndClassProtocol.Model {

    private int adult;
    private int children;
    private int infant;
    /**
     * Defaults to economy; all counts start at zero.
     */
    private TICKET_CLASS ticketClass = TICKET_CLASS.E;
    /**
     * Fixed at construction; TripTypesFragment uses it to match this model to the page of the same
     * trip type.
     */
    private TripTypesProtocol.TripType tripType;

    public PassengersAndClassModelImpl(TripTypesProtocol.TripType tripType) {
        this.tripType = tripType;
    }

    @Override public void addAdult() {
        ++adult;
    }

    @Override public void addChildren() {
        ++children;
    }

    @Override public void addInfant() {
        ++infant;
    }

    @Override public int getAdult() {
        return adult;
    }

    @Override public int getChildren() {
        return children;
    }

    @Override public int getInfant() {
        return infant;
    }

    /**
     * Keeps at least one adult: at 1 the call does nothing, while children and infants may drop to
     * 0.
     */
    @Override public void removeAdult() {
        if (adult > 1)
            --adult;
    }

    @Override public void removeChildren() {
        if (children > 0)
            --children;
    }

    @Override public void removeInfant() {
        if (infant > 0)
            --infant;
    }

    /**
     * Negative input is stored as 0, so setAdult(-3) stores 0; unlike removeAdult, this can leave
     * zero adults.
     */
    @Override public void setAdult(int adult) {
        this.adult = adult <= 0 ? 0 : adult;
    }

    @Override public void setChildren(int children) {
        this.children = children <= 0 ? 0 : children;
    }

    @Override public void setInfant(int infant) {
        this.infant = infant <= 0 ? 0 : infant;
    }

    /**
     * setTicketClass and ticketClass(TICKET_CLASS) write the same field.
     */
    @Override public void setTicketClass(TICKET_CLASS ticketClass) {
        this.ticketClass = ticketClass;
    }

    @Override public TICKET_CLASS ticketClass() {
        return ticketClass;
    }

    @Override public void ticketClass(TICKET_CLASS ticket_class) {
        ticketClass = ticket_class;
    }

    @Override public TripTypesProtocol.TripType tripType() {
        return tripType;
    }

}

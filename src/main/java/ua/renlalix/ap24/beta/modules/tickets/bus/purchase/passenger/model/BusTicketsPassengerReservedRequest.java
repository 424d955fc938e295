/*
 * Request body for creating an order: a fixed action of createOrder, the route hash, the contact
 * email and the seat entries, all set once in the constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

import java.util.List;

public final class BusTicketsPassengerReservedRequest {
    private final String action = "createOrder";
    private final String email;
    private final String routeHash;
    private final List<BusTicketsPassengerReservedModel> seats;

    public BusTicketsPassengerReservedRequest(final String routeHash, final String email, final List<BusTicketsPassengerReservedModel> seats) {
        this.routeHash = routeHash;
        this.email = email;
        // Keeps the caller's list reference, so later changes to that list show up in this
        // request.
        this.seats = seats;
    }
}

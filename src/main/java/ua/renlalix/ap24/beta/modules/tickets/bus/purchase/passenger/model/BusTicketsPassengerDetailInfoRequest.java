/*
 * Request body for loading route details: it pairs a fixed action of routes with the route hash
 * passed to the constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

public final class BusTicketsPassengerDetailInfoRequest {
    private String action = "routes";
    private String routeHash;

    public BusTicketsPassengerDetailInfoRequest(final String routeHash) {
        this.routeHash = routeHash;
    }
}

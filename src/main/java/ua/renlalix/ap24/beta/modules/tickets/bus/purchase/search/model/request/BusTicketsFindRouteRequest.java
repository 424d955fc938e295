/*
 * Immutable route-search request body holding a fixed action "search", the origin, destination,
 * departure date and seat count exactly as given, and the app language upper-cased.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.request;

public final class BusTicketsFindRouteRequest {
    private final String action;
    private final String from;
    private final String to;
    private final String departureDate;
    private final String seatsCount;
    private final String lang;

    public BusTicketsFindRouteRequest(String from, String to, String departureDate, String seatsCount, String appLang) {
        this.action = "search";
        this.from = from;
        this.to = to;
        this.departureDate = departureDate;
        this.seatsCount = seatsCount;
        // A null appLang throws here, and because no Locale is passed, the device default locale
        // decides the upper-casing.
        String upperCase = appLang.toUpperCase();
        this.lang = upperCase;
    }
}

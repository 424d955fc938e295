/*
 * Request body with no inputs; every instance carries only action "cities".
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.request;

public final class BusTicketsGetPopularCityListRequest {
    private final String action;

    public BusTicketsGetPopularCityListRequest() {
        this.action = "cities";
    }
}

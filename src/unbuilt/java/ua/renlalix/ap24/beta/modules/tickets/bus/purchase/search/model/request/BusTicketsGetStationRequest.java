/*
 * Request body for a station lookup by typed prefix, with a fixed action and a search language
 * worked out from the prefix itself. One constructor also sets a departure station.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.request;

import ua.renlalix.ap24.beta.utils.SearchTextConverter;

public final class BusTicketsGetStationRequest {
    public static final String STATIONS = "stations";
    public static final Companion Companion = new Companion();
    /**
     * Holds the same text as STATIONS; the field initializer sets it before either constructor
     * body runs.
     */
    private String action = "stations";
    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int departureStation;
    private String prefix;
    private String searchLang;
    private int stationType;

    public BusTicketsGetStationRequest(String prefix, int stationType, String searchLang) {
        this.stationType = stationType;
        this.prefix = prefix;
        // searchLang is derived from the typed prefix; the searchLang argument is not used
        this.searchLang = SearchTextConverter.INSTANCE.convert(prefix);
    }

    public BusTicketsGetStationRequest(String prefix, int stationType, int departureStation, String searchLang) {
        this.stationType = stationType;
        this.prefix = prefix;
        this.departureStation = departureStation;
        this.searchLang = SearchTextConverter.INSTANCE.convert(prefix);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

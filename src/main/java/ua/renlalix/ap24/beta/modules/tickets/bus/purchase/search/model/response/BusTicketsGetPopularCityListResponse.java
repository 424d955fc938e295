/*
 * Mutable reply holder with two city lists, one for origins and one for destinations, plus a
 * language string; each entry pairs a numeric station id with a name. Everything is filled through
 * setters, and the getters return the stored references.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.response;

import java.util.List;

public final class BusTicketsGetPopularCityListResponse {
    /**
     * Stays null until set, so readers must handle a missing list.
     */
    private List<BusTicketsPopularCity> cityFrom;
    private List<BusTicketsPopularCity> cityTo;
    private String lang;

    public final List<BusTicketsPopularCity> getCityFrom() {
        return this.cityFrom;
    }

    public final List<BusTicketsPopularCity> getCityTo() {
        return this.cityTo;
    }

    public final String getLang() {
        return this.lang;
    }

    public final void setCityFrom(List<BusTicketsPopularCity> cityFrom) {
        this.cityFrom = cityFrom;
    }

    public final void setCityTo(List<BusTicketsPopularCity> cityTo) {
        this.cityTo = cityTo;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * One city entry; stationId reads 0 if it was never set.
     */
    public static final class BusTicketsPopularCity {
        private int stationId;
        private String stationName;

        public final int getStationId() {
            return this.stationId;
        }

        public final String getStationName() {
            return this.stationName;
        }

        public final void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public final void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}

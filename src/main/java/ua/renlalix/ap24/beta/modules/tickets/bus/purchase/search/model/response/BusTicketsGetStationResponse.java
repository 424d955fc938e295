/*
 * Gson-mapped reply for a station lookup: the JSON arrays "countries" and "stations" land in two
 * lists of small id-and-name records. Station carries a countryId alongside its own id, and
 * Country adds a code string. Nothing here links the two lists, so matching a station to its
 * country is up to the caller.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BusTicketsGetStationResponse {
    /**
     * The Java field name differs from the JSON key, so this annotation is what lets Gson fill it;
     * without it the list would stay null.
     */
    @SerializedName("countries")
    private List<Country> countryList;
    @SerializedName("stations")
    private List<Station> stationList;

    public final List<Country> getCountryList() {
        return this.countryList;
    }

    public final List<Station> getStationList() {
        return this.stationList;
    }

    public final void setCountryList(List<Country> countryList) {
        this.countryList = countryList;
    }

    public final void setStationList(List<Station> stationList) {
        this.stationList = stationList;
    }

    /**
     * Unset int fields read 0, which cannot be told apart from a real id of 0.
     */
    public static final class Station {
        private int countryId;
        private int id;
        private String name;

        public final int getCountryId() {
            return this.countryId;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as Station, except that code takes the place of countryId.
     */
    public static final class Country {
        private String code;
        private int id;
        private String name;

        public final String getCode() {
            return this.code;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }
}

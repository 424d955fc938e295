/*
 * Keeps the search input in memory and converts it when read. Station values arrive as strings and
 * are parsed to int only when an Int getter is called, falling back to 0 on any parse failure. The
 * passenger count starts at 1 and accepts only values from 1 to 10, and the popular-city lists are
 * held by reference as passed.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model;

import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.BusTicketsSearchContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.response.BusTicketsGetPopularCityListResponse.BusTicketsPopularCity;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class BusTicketsSearchModel implements BusTicketsSearchContract$Model {

    private String dateValue;
    private String departureValue;
    private String arrivalValue;
    /**
     * Starts at 1 so that a search has one passenger even if setPassengerCount is never called.
     */
    private int passengersCount = 1;

    private List<BusTicketsPopularCity> cityFrom;
    private List<BusTicketsPopularCity> cityTo;

    @Override
    public int getArrivalStationInt() {
        // Integer.valueOf throws for null or non-numeric text, for example "abc" or a value that
        // was never set; the catch logs the exception and returns 0, so callers get 0 both for a
        // real id of 0 and for unparseable input.
        try {
            //noinspection ConstantConditions
            return Integer.valueOf(arrivalValue);
        } catch (Exception e) {
            DebugLog.logException(e);
            return 0;
        }
    }

    @Override
    public String getArrivalStationString() {
        return arrivalValue;
    }

    @Override
    public String getDateValue() {
        return dateValue;
    }

    @Override
    public int getDepartureStationInt() {
        try {
            //noinspection ConstantConditions
            return Integer.valueOf(departureValue);
        } catch (Exception e) {
            DebugLog.logException(e);
            return 0;
        }
    }

    @Override
    public String getDepartureStationString() {
        return departureValue;
    }

    @Override
    public int getPassengersCountInt() {
        return passengersCount;
    }

    @Override
    public String getPassengersCountString() {
        // Returns "1" before any valid count has been set.
        return String.valueOf(passengersCount);
    }

    @Override
    public List<BusTicketsPopularCity> getPopularBusTicketsPopularCityListFrom() {
        return cityFrom;
    }

    @Override
    public List<BusTicketsPopularCity> getPopularBusTicketsPopularCityListTos() {
        return cityTo;
    }


    @Override
    public void setArrivalValue(final String id) {
        this.arrivalValue = id;
    }

    @Override
    public void setDateValue(final String value) {
        this.dateValue = value;
    }

    @Override
    public void setDepartureValue(final String id) {
        this.departureValue = id;
    }

    @Override
    public void setPassengerCount(final int passengers) {
        // Out-of-range values such as 0 or 11 are ignored without notice and the previous count
        // stays, so calling setPassengerCount(11) after setPassengerCount(3) leaves 3.
        if (passengers > 0 && passengers <= 10) {
            this.passengersCount = passengers;
        }
    }

    @Override
    public void setPopularCityLists(
            final List<BusTicketsPopularCity> cityListFrom,
            final List<BusTicketsPopularCity> cityListTo
    ) {
        this.cityFrom = cityListFrom;
        this.cityTo = cityListTo;
    }
}

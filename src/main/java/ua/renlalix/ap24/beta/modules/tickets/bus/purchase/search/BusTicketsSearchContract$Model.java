/*
 * Describes the state a bus ticket search keeps: departure and arrival station values, a date, a
 * passenger count and two lists of popular cities. Station values are set as strings and read back
 * either as strings or as integers, and the popular lists are always set together as a from/to
 * pair.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search;

import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.search.model.response.BusTicketsGetPopularCityListResponse.BusTicketsPopularCity;

public interface BusTicketsSearchContract$Model {

    int getArrivalStationInt();
    String getArrivalStationString();
    String getDateValue();
    int getDepartureStationInt();
    String getDepartureStationString();
    int getPassengersCountInt();
    String getPassengersCountString();
    List<BusTicketsPopularCity> getPopularBusTicketsPopularCityListFrom();
    List<BusTicketsPopularCity> getPopularBusTicketsPopularCityListTos();
    void setArrivalValue(final String arrivalValue);
    void setDateValue(final String dateValue);
    void setDepartureValue(final String departureValue);
    void setPassengerCount(final int count);
    void setPopularCityLists(
            final List<BusTicketsPopularCity> cityListFrom,
            final List<BusTicketsPopularCity> cityListTo
    );

}

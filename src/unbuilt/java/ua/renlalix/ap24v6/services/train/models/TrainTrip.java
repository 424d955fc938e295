/*
 * Read-only view of one train trip for display: ids, station names, passenger dates and times as
 * text, car types and travel time, plus calls that compute or set a minimum cost.
 */
package ua.renlalix.ap24v6.services.train.models;

import java.io.Serializable;
import java.util.List;

import ua.renlalix.ap24v6.services.train.search.adapter.ZeroPriceLoaderSettings;

public interface TrainTrip extends ZeroPriceLoaderSettings, Serializable {
    String getTrainHash();
    String getTrainNumber();
    String getDepartureStationName();
    String getArrivalStationName();
    String getCategoryNameUI();
    List<CarTypeBean> getCarTypes();
    /**
     * Returns a boxed Boolean, so unboxing it without a null check throws if an implementation
     * returns null; the same holds for the Integer station id below.
     */
    Boolean isElectronic();
    boolean hasPrice();
    void calculateMinCost();
    void setMinCost(float v);
    String getPassengerDepartureStationName();
    String getPassengerDepartureDateUI();
    String getPassengerDepartureTimeUI();
    String getPassengerArrivalStationName();
    String getPassengerArrivalDateUI();
    String getPassengerArrivalTimeUI();
    boolean getShowPriceLoaderUI();
    int getTravelTimeHours();
    int getTravelTimeMinutes();
    String getPassengerDepartureDate();
    Integer getPassengerArrivalStationId();
}

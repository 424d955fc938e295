package ua.renlalix.ap24.beta.modules.taxi.events;

import java.util.List;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;

/**
 * The refreshed taxi trips, posted by TaxiUpdateArchiveServise for the archive screen.
 */
public class TaxiHistoryEvent implements Bus.BusEvent {

    private final List<TaxiHistoryModel> trips;

    public TaxiHistoryEvent(List<TaxiHistoryModel> trips) {
        this.trips = trips;
    }

    public List<TaxiHistoryModel> getTrips() {
        return trips;
    }
}

/*
 * Holds the search state for a trip form: the list of flight legs, a return date, an exact-date
 * flag, the locale, the trip type and a passengers model. The constructor starts with two empty
 * legs and one adult. Accessors for the third and fourth legs check the list size and return null
 * when those legs do not exist.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.find_trip;

import dynamic.components.elements.autoComplete.AutocompleteComponentData;

import java.util.ArrayList;
import java.util.Date;

class FindTripModelImpl implements FindTripProtocol.Model {

    private PassengersAndClassProtocol.Model passengersModel;
    /**
     * flights() returns this same list, not a copy, so callers that change it change the model.
     */
    private ArrayList<FindTripProtocol.Model.Flight> flights = new ArrayList<>();
    private Date backwardDate;
    /**
     * Defaults to true, meaning the search uses exact dates unless this is turned off.
     */
    private boolean exactDate = true;
    private String locale;
    private TripTypesProtocol.TripType tripType;

    FindTripModelImpl(String locale, TripTypesProtocol.TripType tripType) {
        this.locale = locale;
        this.tripType = tripType;
        this.passengersModel = new PassengersAndClassModelImpl(tripType);
        passengersModel.setAdult(1);
        flights.add(new Flight());
        flights.add(new Flight());
    }


    @Override
    public AutocompleteComponentData arrival3() {
        return flights.size() > 2 ? flights.get(2).to : null;
    }

    @Override
    public AutocompleteComponentData arrival4() {
        return flights.size() > 3 ? flights.get(3).to : null;
    }

    @Override
    public Date backwardDate() {
        return backwardDate;
    }

    /**
     * Nulls the route and date of every leg but keeps the list size, so legs can be refilled by
     * index with setFlight.
     */
    @Override
    public void clearFlights() {
        for (int i = 0; i < flights.size(); i++) {
            setFlight(i, null, null, null);
        }
    }

    @Override
    public void dateBackward(Date date) {
        backwardDate = date;
    }

    @Override
    public AutocompleteComponentData departure3() {
        return flights.size() > 2 ? flights.get(2).from : null;
    }

    @Override
    public AutocompleteComponentData departure4() {
        return flights.size() > 3 ? flights.get(3).from : null;
    }

    @Override
    public void exactDate(boolean exactDate) {
        this.exactDate = exactDate;
    }

    @Override
    public boolean exactDate() {
        return exactDate;
    }

    @Override
    public ArrayList<Flight> flights() {
        return flights;
    }

    @Override
    public Date forwardDate3() {
        return flights.size() > 2 ? flights.get(2).date : null;
    }

    @Override
    public Date forwardDate4() {
        return flights.size() > 3 ? flights.get(3).date : null;
    }

    @Override
    public String locale() {
        return locale;
    }

    @Override
    public PassengersAndClassProtocol.Model passengersModel() {
        return passengersModel;
    }

    /**
     * ONE_WAY maps to 0, RETURN to 1 and COMPLEX to 2; any other trip type falls back to 0.
     */
    @Override
    public int roundTrip() {
        switch (tripType){
            case ONE_WAY:
                return 0;
            case RETURN:
                return 1;
            case COMPLEX:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void setFlight(int n, AutocompleteComponentData departure, AutocompleteComponentData arrival, Date date) {
        // n must be a valid index into flights, or get throws IndexOutOfBoundsException; setFlight
        // never adds new legs.
        Flight flightModel = flights.get(n);
        flightModel.from = departure;
        flightModel.to = arrival;
        flightModel.date = date;
    }

    @Override
    public TripTypesProtocol.TripType tripType() {
        return tripType;
    }

    @Override
    public void tripType(TripTypesProtocol.TripType tripType) {
        this.tripType = tripType;
    }

    /**
     * Copies the counts and class into the existing passengers model instead of replacing it, so
     * holders of that reference see the new values.
     */
    @Override
    public void update(PassengersAndClassProtocol.Model model) {
        this.passengersModel.setAdult(model.getAdult());
        this.passengersModel.setChildren(model.getChildren());
        this.passengersModel.setInfant(model.getInfant());
        this.passengersModel.setTicketClass(model.ticketClass());
    }
}

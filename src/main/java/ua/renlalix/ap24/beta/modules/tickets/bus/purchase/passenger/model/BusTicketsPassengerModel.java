/*
 * Holds the state of the passenger step for one chosen bus route: the route, the requested
 * passenger count, the loaded detail info, the contact phone and email, and the passenger list.
 * Phone and email start empty, and their setters reject null, as does setPassengerList.
 * getReservedPassengerList turns the passenger list into reservation entries, so setPassengerList
 * has to be called before it.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.BusTicketsPassengerContract$Model;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;

public final class BusTicketsPassengerModel implements BusTicketsPassengerContract$Model {
    private BusTicketsPassengerDetailInfo detailInfoModel;
    private String email;
    /**
     * Fixed at construction; nothing here compares it with the size of passengerList.
     */
    private final int passengersCount;
    private ArrayList<BusTicketsPassenger> passengerList;
    private String phoneNumber;
    private BusTicketsRouteList.BusTicketsRoute route;

    public BusTicketsPassengerModel(BusTicketsRouteList.BusTicketsRoute route, int passengersCount) {
        this.route = route;
        this.passengersCount = passengersCount;
        this.phoneNumber = "";
        this.email = "";
    }

    @Override
    public BusTicketsPassengerDetailInfo getDetailInfo() {
        return this.detailInfoModel;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public int getPassengersCount() {
        return this.passengersCount;
    }

    @Override
    public String getPhone() {
        return this.phoneNumber;
    }

    @Override
    public List<BusTicketsPassengerReservedModel> getReservedPassengerList() {
        // Builds a new list on each call, but the passenger objects are shared rather than copied,
        // so edits to them show up in both places.
        ArrayList<BusTicketsPassengerReservedModel> reservedList = new ArrayList<>();
        for (Iterator<BusTicketsPassenger> it = this.passengerList.iterator(); it.hasNext(); ) {
            BusTicketsPassenger passenger = it.next();
            BusTicketsPassengerReservedModel model = new BusTicketsPassengerReservedModel();
            // The id is the passenger's position in the list
            model.setId(String.valueOf(reservedList.size()));
            // Number and text both take the seat, so a passenger with seat 12 yields number 12 and
            // text 12, and a null seat leaves both null.
            model.setNumber(passenger.getSeat());
            model.setText(passenger.getSeat());
            model.setPassenger(passenger);
            // The entry is added only after its id is taken from size(), so three passengers get
            // ids 0, 1 and 2.
            reservedList.add(model);
        }
        return reservedList;
    }

    @Override
    public BusTicketsRouteList.BusTicketsRoute getRoute() {
        return this.route;
    }

    @Override
    public String getRouteHash() {
        // Reads the hash from the route given at construction, so it throws NullPointerException
        // if that route was null.
        return this.route.getHash();
    }

    @Override
    public void setDetailInfo(BusTicketsPassengerDetailInfo detailInfo) {
        this.detailInfoModel = detailInfo;
    }

    @Override
    public void setEmail(java.lang.String s) {
        // throw null raises a NullPointerException, so email can never become null through this
        // setter.
        if (s == null)
            throw null;
        this.email = s;
    }

    @Override
    public void setPassengerList(ArrayList<BusTicketsPassenger> passengerList) {
        if (passengerList == null)
            throw null;
        this.passengerList = passengerList;
    }

    @Override
    public void setPhone(java.lang.String s) {
        if (s == null)
            throw null;
        this.phoneNumber = s;
    }
}

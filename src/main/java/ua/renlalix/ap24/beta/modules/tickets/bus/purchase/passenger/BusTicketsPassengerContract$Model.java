/*
 * Contract for the passenger details step of a bus ticket purchase. Read methods supply the chosen
 * route and its hash, a passenger count, reserved passenger entries and the detail info whose
 * country, gender and document type lists are used to resolve codes into names. Detail info,
 * phone, email and the entered passenger list are written back through setters, with setPhone and
 * setEmail pairing with getPhone and getEmail.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger;

import java.util.ArrayList;
import java.util.List;

import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerDetailInfo;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassengerReservedModel;
import ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route.model.BusTicketsRouteList;

public interface BusTicketsPassengerContract$Model {

    public abstract BusTicketsPassengerDetailInfo getDetailInfo();

    public abstract String getEmail();

    public abstract int getPassengersCount();

    public abstract String getPhone();

    public abstract List<BusTicketsPassengerReservedModel> getReservedPassengerList();

    public abstract BusTicketsRouteList.BusTicketsRoute getRoute();

    public abstract String getRouteHash();

    public abstract void setDetailInfo(BusTicketsPassengerDetailInfo busTicketsPassengerDetailInfo);

    public abstract void setEmail(String email);

    public abstract void setPassengerList(ArrayList<BusTicketsPassenger> passengerList);

    public abstract void setPhone(String phone);

}

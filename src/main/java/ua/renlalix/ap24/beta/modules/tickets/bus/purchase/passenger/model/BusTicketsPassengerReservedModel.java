/*
 * One seat entry in a reservation: a string id, the seat number, a display text and the passenger
 * it belongs to. BusTicketsPassengerModel fills it with the list position as id and the
 * passenger's seat as both number and text. BusTicketsPassengerReservedRequest carries a list of
 * these entries as its seats.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

public final class BusTicketsPassengerReservedModel {
    private String id;
    private String number;
    private ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger passenger;
    private String text;

    public final String getId() {
        return this.id;
    }

    public final String getNumber() {
        return this.number;
    }

    public final ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger getPassenger() {
        return this.passenger;
    }

    public final String getText() {
        return this.text;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setPassenger(ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model.BusTicketsPassenger passenger) {
        this.passenger = passenger;
    }

    public final void setText(String text) {
        this.text = text;
    }
}

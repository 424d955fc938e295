/*
 * Mutable holder for one ticket being chosen: its numbers, buyer name and price, the chosen sector
 * and seat with their positions, the seat list, and the ticketSchemeId and ticketDeleteId values.
 * No setter checks its input, so the callers decide how the fields stay consistent.
 */
package ua.renlalix.ap24.beta.modules.octopus.models;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketModel implements Serializable {

    private String numberTicket;
    private String numberSeat;
    private String customerName;
    /**
     * price and seatId start at -1, unlike the other numbers, which start at zero; so -1 means the
     * setter has not run, unless -1 was set on purpose.
     */
    private double price = -1;
    private long seatId = -1;
    private Sector sector;
    private String sectorName;
    private int sectorPosition;
    private int seatPosition;
    private int countAvailableSeatsInSector;
    /**
     * Because the class is Serializable, sector, sortedSeats and selectedSeat are written with the
     * model, so Sector and Seat must be serializable too or writing fails with
     * NotSerializableException.
     */
    private ArrayList<Seat> sortedSeats;
    private Seat selectedSeat;
    private long ticketSchemeId;
    private long ticketDeleteId;

    public int getCountAvailableSeatsInSector() {
        return countAvailableSeatsInSector;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getNumberSeat() {
        return numberSeat;
    }

    public String getNumberTicket() {
        return numberTicket;
    }

    public double getPrice() {
        return price;
    }

    public long getSeatId() {
        return seatId;
    }

    public int getSeatPosition() {
        return seatPosition;
    }

    public Sector getSector() {
        return sector;
    }

    public String getSectorName() {
        return sectorName;
    }

    public int getSectorPosition() {
        return sectorPosition;
    }

    public Seat getSelectedSeat() {
        return selectedSeat;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * model.
     */
    public ArrayList<Seat> getSortedSeats() {
        return sortedSeats;
    }

    public long getTicketDeleteId() {
        return ticketDeleteId;
    }

    public long getTicketSchemeId() {
        return ticketSchemeId;
    }

    public void setCountAvailableSeatsInSector(int countAvailableSeatsInSector) {
        this.countAvailableSeatsInSector = countAvailableSeatsInSector;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setNumberSeat(String numberSeat) {
        this.numberSeat = numberSeat;
    }

    public void setNumberTicket(String numberTicket) {
        this.numberTicket = numberTicket;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSeatId(long seatId) {
        this.seatId = seatId;
    }

    public void setSeatPosition(int seatPosition) {
        this.seatPosition = seatPosition;
    }

    public void setSector(Sector sector) {
        this.sector = sector;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    public void setSectorPosition(int sectorPosition) {
        this.sectorPosition = sectorPosition;
    }

    public void setSelectedSeat(Seat selectedSeat) {
        this.selectedSeat = selectedSeat;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen here.
     */
    public void setSortedSeats(ArrayList<Seat> sortedSeats) {
        this.sortedSeats = sortedSeats;
    }

    public void setTicketDeleteId(long ticketDeleteId) {
        this.ticketDeleteId = ticketDeleteId;
    }

    public void setTicketSchemeId(long ticketSchemeId) {
        this.ticketSchemeId = ticketSchemeId;
    }
}

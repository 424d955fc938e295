/*
 * Mutable, serializable data for one passenger's ticket, plus the list of extra Services attached
 * to it. Setters fill the fields one at a time, and toJSON then sends only the passenger part. It
 * always writes name, surname and type id, adds the birth date only for a baby, and adds the
 * student card only for a student. Car, place, prices, arrival date, view birth date and services
 * are held for other code; toJSON never writes them.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class Ticket implements Serializable {

    private String carNumber;
    private String placeNumber;
    private double price;
    /**
     * Passenger strings default to empty rather than null, so toJSON emits an empty string for any
     * field whose setter was never called.
     */
    private String name = "";
    private String surname = "";
    private String birthDate = "";
    private boolean isBaby = false;
    private boolean isStudent = false;
    private String studCardNumber = "";
    private double bedPrice;
    private Date passengerArrivalDate;
    /**
     * Starts at 1 and changes only through setTypeId; it has no getter, and only toJSON reads it.
     */
    private int ticketTypeId = 1;
    private String viewbirthDate = "";
    /**
     * Created empty along with the ticket, so addService never meets a null list. getServicesList
     * hands out this same list, so changes made through it change the ticket.
     */
    private ArrayList<Services> services = new ArrayList<Services>();


    public void addService(Services service){
        services.add(service);
    }

    public double getBedPrice() {
        return bedPrice;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getName() {
        return name;
    }

    public Date getPassengerArrivalDate() {
        return passengerArrivalDate;
    }

    public String getPlaceNumber() {
        return placeNumber;
    }

    public double getPrice() {
        return price;
    }

    public ArrayList<Services> getServicesList() {
        return services;
    }

    public String getStudCardNumber() {
        return studCardNumber;
    }

    public String getSurname() {
        return surname;
    }

    public String getViewbirthDate() {
        return viewbirthDate;
    }

    public boolean isBaby() {
        return isBaby;
    }

    public boolean isStudent() {
        return isStudent;
    }

    public void setBaby(boolean baby) {
        isBaby = baby;
    }

    public void setBedPrice(double bedPrice) {
        this.bedPrice = bedPrice;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerArrivalDate(Date passengerArrivalDate) {
        this.passengerArrivalDate = passengerArrivalDate;
    }

    public void setPlaceNumber(String placeNumber) {
        this.placeNumber = placeNumber;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStudCardNumber(String studCardNumber) {
        // Keeps only Latin letters, digits and Cyrillic characters, so "АБ 12-34" is stored as
        // "АБ1234". A null argument throws NullPointerException from replaceAll.
        this.studCardNumber = studCardNumber.replaceAll("[^A-Za-z0-9\\p{InCyrillic}]", "");
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTypeId(int ticketTypeId) {
        this.ticketTypeId = ticketTypeId;
    }

    public void setViewbirthDate(String viewbirthDate) {
        this.viewbirthDate = viewbirthDate;
    }


    /**
     * Each flag controls one optional key on its own, so a ticket marked both baby and student
     * carries both birthDate and studentCard. Any JSONException is rethrown unchecked.
     */
    public JSONObject toJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", getName());
            jsonObject.put("surname", getSurname());
            jsonObject.put("typeId", ticketTypeId);

            if (isBaby) {
                jsonObject.put("birthDate", getBirthDate());
            }
            if (isStudent) {
                jsonObject.put("studentCard", getStudCardNumber());
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One selectable extra for a ticket, identified by id and name; isSelected starts false.
     */
    public static class Services implements Serializable{
        private int id;
        private String name;
        private boolean isSelected = false;
        /**
         * Starts true for every new service; this class only exposes it through its getter and
         * setter.
         */
        private boolean firstBedinit = true;

        public boolean isFirstBedinit() {
            return firstBedinit;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setFirstBedinit(boolean firstBedinit) {
            this.firstBedinit = firstBedinit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}

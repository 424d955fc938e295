/*
 * Holds one passenger's booking of a seat in a car and turns it into a JSON body with the seat
 * number and a passenger object. The passenger type id starts at 1; setBirthDate changes it to 2
 * and setStudCardNumber to 3, so whichever of them is called last decides it. Those two methods
 * only ever set the baby and student flags, never clear them, and the flags decide which extra
 * fields toJSON writes.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.utils.TextUtils2;
import ua.renlalix.ap24.beta.utils.ChartDataUtils;

/**
 * Билет - бронь места на конкретный вагон, с указанием пассажира.
 */
public final class Ticket implements Serializable {

    private static final DateFormat BIRTH_DATE_FORMAT_API = new SimpleDateFormat("yyyy-MM-dd");

    private static final DateFormat BIRTH_DATE_FORMAT_APP = new SimpleDateFormat("dd.MM.yyyy");

    private boolean isBaby = false;

    private boolean isStudent = false;

    private Car car;

    private Seat seat;

    private String name;

    private String surname;

    private String birthDate;

    private String studCardNumber;

    private byte ticketTypeId = 1;

    public Ticket() {

    }

    /**
     * Both car and seat are required and both names must be non-empty, otherwise
     * IllegalArgumentException; the no-argument constructor skips all these checks.
     */
    public Ticket(Car car, Seat seat, String name, String surName) {
        if (car == null || seat == null) {
            throw new IllegalArgumentException();
        }
        if (TextUtils2.isEmpty(name) || TextUtils2.isEmpty(surName)) {
            throw new IllegalArgumentException();
        }
        this.car = car;
        this.seat = seat;
        this.name = name;
        this.surname = surName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public Car getCar() {
        return car;
    }

    public String getName() {
        return name;
    }

    public Seat getSeat() {
        return seat;
    }

    public String getStudCardNumber() {
        return studCardNumber;
    }

    public String getSurname() {
        return surname;
    }

    public boolean isBaby() {
        return isBaby;
    }

    public void setBaby(boolean isBaby) {
        this.isBaby = isBaby;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        // Any value other than the string resource establish, as returned by
        // ChartDataUtils.getString, marks the passenger as a baby; the argument must not be null,
        // since equals is called on it.
        if (!birthDate.equals(ChartDataUtils.getString(R.string.establish))) {
            setBaby(true);
            ticketTypeId = 2;
        }
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeat(Seat seat) {
        this.seat = seat;
    }

    public void setStudCardNumber(String studCardNumber) {
        // Keeps only Latin letters, digits and Cyrillic letters, so "АБ 123-45" is stored as
        // "АБ12345". The emptiness check below tests the cleaned value.
        this.studCardNumber = studCardNumber.replaceAll("[^A-Za-z0-9\\p{InCyrillic}]", "");
        if (!this.studCardNumber.isEmpty()) {
            setStudent(true);
            ticketTypeId = 3;
        }
    }

    public void setStudent(boolean isStudent) {
        this.isStudent = isStudent;

    }

    public void setSurname(String surName) {
        this.surname = surName;
    }

    public JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            // Needs a seat, so a Ticket from the no-argument constructor throws
            // NullPointerException here until setSeat is called.
            result.put("number", getSeat().getNumber());
            // Passenger
            JSONObject passenger = new JSONObject();
            passenger.put("name", getName());
            passenger.put("surname", getSurname());
            passenger.put("typeId", ticketTypeId);
            if (isBaby) {
                try {
                    // Turns "05.03.2015" into "2015-03-05"; a date not in dd.MM.yyyy form fails to
                    // parse and is rethrown as a RuntimeException.
                    passenger.put("birthDate", BIRTH_DATE_FORMAT_API.format(BIRTH_DATE_FORMAT_APP.parse(getBirthDate())));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
            if (isStudent) {
                passenger.put("studentCard", getStudCardNumber());
            }
            result.put("passenger", passenger);
        } catch (JSONException e) {
            // Does not occurred anytime
            throw new RuntimeException(e);
        }
        return result;
    }

}

/*
 * Holds one passenger's details for a bus ticket purchase as mutable strings: name parts, document
 * type and number, gender, birthday, citizenship and chosen seat. Each field has a plain getter
 * and setter and starts as null. The class implements Parcelable so Android can pass it between
 * components. CREATOR builds each instance through the Parcel constructor, which delegates to the
 * no-argument constructor.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class BusTicketsPassenger implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<BusTicketsPassenger> CREATOR = new Parcelable.Creator<BusTicketsPassenger>() {
        @Override
        public BusTicketsPassenger createFromParcel(Parcel in) {
            return new BusTicketsPassenger(in);
        }

        @Override
        public BusTicketsPassenger[] newArray(int size) {
            return new BusTicketsPassenger[size];
        }
    };
    private String name;
    private String surname;
    private String patronymic;
    private String documentType;
    private String documentNumber;
    private String gender;
    /**
     * The birthday is kept as a plain string, and no format is applied or checked here.
     */
    private String passengerBirthday;
    private String citizenship;
    /**
     * BusTicketsPassengerModel copies this value into both the number and the text of each
     * reserved entry.
     */
    private String seat;

    public BusTicketsPassenger() {
    }

    public final String getCitizenship() {
        return this.citizenship;
    }

    public final String getDocumentNumber() {
        return this.documentNumber;
    }

    public final String getDocumentType() {
        return this.documentType;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPassengerBirthday() {
        return this.passengerBirthday;
    }

    public final String getPatronymic() {
        return this.patronymic;
    }

    public final String getSeat() {
        return this.seat;
    }

    public final String getSurname() {
        return this.surname;
    }

    public final void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public final void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPassengerBirthday(String passengerBirthday) {
        this.passengerBirthday = passengerBirthday;
    }

    public final void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public final void setSeat(String seat) {
        this.seat = seat;
    }

    public final void setSurname(String surname) {
        this.surname = surname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields are written to the parcel.
    }

    public BusTicketsPassenger(Parcel in) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

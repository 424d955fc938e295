/*
 * Holds one seat number as text, read from the JSON key number.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SeatNumberBean implements Serializable {
    @SerializedName("number")
    private final String number;

    /**
     * Bit 1 forces number to null, so an instance built this way without the key returns null from
     * getNumber.
     */
    public SeatNumberBean() {
        this(null, 1, null);
    }

    public SeatNumberBean(String number) {
        this.number = number;
    }

    public SeatNumberBean(String number, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : number);
    }

    public String getNumber() {
        return number;
    }
}

/*
 * Value type for a seat known only by its number string. buildFromJson creates a seat from a JSON
 * object. equals, hashCode and toString all rely on that one field, so two seats with the same
 * number, or both with a null number, are equal and hash alike.
 */
package ua.renlalix.ap24.beta.modules.tickets.train.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Seat implements Serializable {
    private String number;

    public Seat(String number) {
        this.number = number;
    }

    /**
     * Returns null for a null object; a missing "number" key comes out as an unchecked
     * RuntimeException that wraps the JSONException.
     */
    public static Seat buildFromJson(JSONObject json) {
        if (json == null) return null;
        Seat res = null;
        try {
            res = new Seat(json.getString("number"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return res;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Seat seat = (Seat) o;

        return !(getNumber() != null ? !getNumber().equals(seat.getNumber()) : seat.getNumber
                () != null);

    }

    public String getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        return getNumber() != null ? getNumber().hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns null when the seat was built with a null number.
        return number;
    }
}

/*
 * Wraps a seat number string, built directly or from a JSON object's "number" key.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Seat implements Serializable {

    private String number;

    public Seat(String number) {
        this.number = number;
    }

    public static Seat buildFromJson(JSONObject seat) {
        try {
            // A null object gives null; a missing key becomes a RuntimeException wrapping the
            // JSONException.
            return seat == null ? null : new Seat(seat.getString("number"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getNumber() {
        return number;
    }

}

/*
 * Holds one car type with its id, free seat count and name, built directly or from a JSON object
 * with the keys "id", "freeSeats" and "name".
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.utils.TextUtils2;

/**
 * Тип вагона: КУПЕ, ПЛАЦ и т.п.
 */
public final class CarType implements Serializable {

    private short freeSeats;

    private int id;

    private String name;

    public CarType(int id, short freeSeats, String name) {
        // Rejects a negative seat count or id, and an empty name, with IllegalArgumentException.
        if (freeSeats < 0 || id < 0 || TextUtils2.isEmpty(name)) {
            throw new IllegalArgumentException();
        }
        this.freeSeats = freeSeats;
        this.id = id;
        this.name = name;
    }

    public static CarType buildFromJson(JSONObject carType) {
        try {
            // A null object gives null; a missing or mistyped key becomes a RuntimeException
            // wrapping the JSONException. The seat count is cast to short, so values above 32767
            // wrap.
            return carType == null ? null : new CarType(carType.getInt("id"),
                    (short) carType.getInt("freeSeats"),
                    carType.getString("name"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public short getFreeSeats() {
        return freeSeats;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

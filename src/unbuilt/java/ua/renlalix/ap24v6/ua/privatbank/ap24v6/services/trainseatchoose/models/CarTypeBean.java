/*
 * An immutable description of a car type: id, name, free-seat count and estimated tax. Gson maps
 * each field to the JSON key named in its annotation. Numbers are boxed, so any of them may be
 * null when the key is absent.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CarTypeBean implements Serializable {
    @SerializedName("id")
    private final Integer id;
    @SerializedName("name")
    private final String name;
    @SerializedName("freeSeats")
    private final Integer freeSeats;
    @SerializedName("estimatedTax")
    private final String estimatedTax;

    public CarTypeBean(Integer id, String name, Integer freeSeats, String estimatedTax) {
        this.id = id;
        this.name = name;
        this.freeSeats = freeSeats;
        this.estimatedTax = estimatedTax;
    }

    public String getEstimatedTax() {
        return estimatedTax;
    }

    public Integer getFreeSeats() {
        return freeSeats;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

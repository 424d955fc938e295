/*
 * A Gson wrapper for a list of car details read from the key cars.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CarsBean {
    @SerializedName("cars")
    private final List<CarDetailBean> cars;

    /**
     * Sets bit 1, so cars starts as a new empty ArrayList instead of null. Gson uses this
     * constructor when it parses, so a response without cars still gives an empty list.
     */
    public CarsBean() {
        this(null, 1, null);
    }

    public CarsBean(List<CarDetailBean> cars) {
        this.cars = cars;
    }

    public CarsBean(List cars, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : cars);
    }

    public List<CarDetailBean> getCars() {
        return cars;
    }
}

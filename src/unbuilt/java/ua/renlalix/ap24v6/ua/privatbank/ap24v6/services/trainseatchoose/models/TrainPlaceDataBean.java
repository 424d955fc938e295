/*
 * A Serializable Gson model linking one car, its seats and the train they belong to. The masked
 * constructor gives seats an empty default; car and train are passed through unchanged.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrainPlaceDataBean implements Serializable {
    @SerializedName("car")
    private final CarBean car;
    @SerializedName("seats")
    private final List<SeatNumberBean> seats;
    @SerializedName("train")
    private final TrainBean train;

    public TrainPlaceDataBean(CarBean car, List<SeatNumberBean> seats, TrainBean train) {
        this.car = car;
        this.seats = seats;
        this.train = train;
    }

    /**
     * Bit 2 replaces seats with Kotlin's shared empty list, which is read-only, so callers must
     * not add to it. The other arguments pass through. The class has no no-argument constructor.
     */
    public TrainPlaceDataBean(CarBean car, List seats, TrainBean train, int mask, DefaultConstructorMarker marker) {
        this(car, (mask & 2) != 0 ? CollectionsKt.emptyList() : seats, train);
    }

    public CarBean getCar() {
        return car;
    }

    public List<SeatNumberBean> getSeats() {
        return seats;
    }

    public TrainBean getTrain() {
        return train;
    }
}

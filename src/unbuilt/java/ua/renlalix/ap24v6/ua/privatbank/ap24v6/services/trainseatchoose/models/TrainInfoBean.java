/*
 * A Gson model of a train together with its cars and the car types offered. Only the no-argument
 * path fills the lists with defaults, so the list getters are non-null after that path unless
 * values are set later.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrainInfoBean {

    @SerializedName("train")
    private final TrainBean train;

    @SerializedName("cars")
    private final List<CarDetailBean> cars;

    @SerializedName("carTypes")
    private final List<IdWithNameBean> carTypes;

    /**
     * Mask 7 sets bits 1, 2 and 4. train becomes null, and cars and carTypes each get their own
     * new empty ArrayList, so the two lists never share an instance.
     */
    public TrainInfoBean() {
        this(null, null, null, 7, null);
    }

    public TrainInfoBean(TrainBean train, List<CarDetailBean> cars, List<IdWithNameBean> carTypes) {
        this.train = train;
        this.cars = cars;
        this.carTypes = carTypes;
    }

    public TrainInfoBean(TrainBean train, List cars, List carTypes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : train, (mask & 2) != 0 ? new ArrayList() : cars,
                (mask & 4) != 0 ? new ArrayList() : carTypes);
    }

    public List<IdWithNameBean> getCarTypes() {
        return carTypes;
    }

    public List<CarDetailBean> getCars() {
        return cars;
    }

    public TrainBean getTrain() {
        return train;
    }
}

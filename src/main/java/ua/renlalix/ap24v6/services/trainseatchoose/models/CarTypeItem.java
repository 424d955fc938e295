/*
 * Pairs a train car type with a mutable availability flag, and builds a label from the capitalized
 * type name and its free seat count.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models;

import kotlin.text.StringsKt;

import ua.renlalix.ap24v6.services.train.models.CarTypeBean;

public final class CarTypeItem {
    public final CarTypeBean carType;
    // Not final: TrainSeatChooseCallback moves the flag to the type the user picks.
    public boolean isAvailable;

    public CarTypeItem(CarTypeBean carType, boolean isAvailable) {
        this.carType = carType;
        this.isAvailable = isAvailable;
    }

    public final String getDisplayName() {
        CarTypeBean carTypeBean = this.carType;
        String name = carTypeBean.getName();
        // A name "coupe" with 12 free seats gives "Coupe (12)". A null name is concatenated as the
        // text "null".
        return (name != null ? StringsKt.capitalize(name) : null) + " (" + carTypeBean.getFreeSeats() + ")";
    }
}

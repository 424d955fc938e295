/*
 * Pairs a list of car types with the list positions whose prices should animate, as a value object
 * whose equality and hashing use the contents of both lists.
 */
package ua.renlalix.ap24v6.services.train.detail;

import ua.renlalix.ap24v6.services.train.models.CarTypeBean;

import java.util.ArrayList;
import java.util.List;

public final /* data */ class AnimatePricesAppearanceHolder {

    public final ArrayList<Integer> animatePositions;

    public final List<CarTypeBean> cars;

    /**
     * Both lists are stored as given, so later changes to either list also change the results of
     * equals and hashCode.
     */
    public AnimatePricesAppearanceHolder(ArrayList<Integer> arrayList, List<CarTypeBean> list) {
        this.cars = list;
        this.animatePositions = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatePricesAppearanceHolder)) {
            return false;
        }
        AnimatePricesAppearanceHolder animatePricesAppearanceHolder = (AnimatePricesAppearanceHolder) obj;
        return this.cars.equals(animatePricesAppearanceHolder.cars) && this.animatePositions.equals(animatePricesAppearanceHolder.animatePositions);
    }

    @Override
    public int hashCode() {
        // The hash is 31 * cars.hashCode() + animatePositions.hashCode(); for example, hashes of 2
        // and 5 give 67.
        return this.animatePositions.hashCode() + (this.cars.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "AnimatePricesAppearanceHolder(cars=" + this.cars + ", animatePositions=" + this.animatePositions + ")";
    }
}

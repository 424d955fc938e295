/*
 * Picks the cheapest car type from a list, where a car type's price is its estimated-tax text
 * parsed as a float. A shared function turns each bean into a price. getMinCostFromCarTypes uses
 * it both to compare candidates and to report the winner's price.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.renlalix.core.utils.DimensionUtils;

public final class TrainTicketsExtendedRouteSearchBeanKt {
    /**
     * A null bean, a null tax string, or text that does not parse as a float all pass null to
     * DimensionUtils.orZero, which supplies the result.
     */
    private static final Function1<CarTypeBean, Float> getPriceFromCarType = bean -> {
        String estimatedTax;
        Float price;
        if (bean != null && (estimatedTax = bean.getEstimatedTax()) != null) {
            price = StringsKt.toFloatOrNull(estimatedTax);
        } else {
            price = null;
        }
        return DimensionUtils.orZero(price);
    };

    /**
     * For taxes "300", "150" and "200", the cheapest is the second bean and 150.0 is returned. For
     * a null or empty list, the cheapest stays null, and the result is whatever the price function
     * gives for null.
     */
    public static final float getMinCostFromCarTypes(List<CarTypeBean> carTypes) {
        Function1<CarTypeBean, Float> priceOf = getPriceFromCarType;
        // Car type with the lowest price, null when the list is null or empty
        CarTypeBean cheapest = null;
        if (carTypes != null) {
            Iterator<CarTypeBean> iterator = carTypes.iterator();
            if (iterator.hasNext()) {
                cheapest = iterator.next();
                if (iterator.hasNext()) {
                    Float minPrice = priceOf.invoke(cheapest);
                    do {
                        CarTypeBean candidate = iterator.next();
                        Float candidatePrice = priceOf.invoke(candidate);
                        // Replaces the current best only when a candidate is strictly cheaper, so
                        // among equal prices the earliest bean wins.
                        if (minPrice.compareTo(candidatePrice) > 0) {
                            cheapest = candidate;
                            minPrice = candidatePrice;
                        }
                    } while (iterator.hasNext());
                }
            }
        }
        return priceOf.invoke(cheapest).floatValue();
    }
}

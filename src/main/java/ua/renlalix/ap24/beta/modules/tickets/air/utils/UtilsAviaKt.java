/*
 * Static helpers for the optional baggage of an air order. They check whether any baggage is
 * offered, mark chosen items as checked by hash, and total either the checked items or the items
 * each passenger picked. A hash lookup always takes the first bean with an equal hash.
 */
package ua.renlalix.ap24.beta.modules.tickets.air.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import ua.renlalix.ap24.beta.modules.tickets.air.order_data.OrderDataModel;
import ua.renlalix.core.utils.DimensionUtils;

public final class UtilsAviaKt {
    /**
     * Returns true only when baggage and its list are both non-null and the list has at least one
     * item.
     */
    public static final boolean enableSelectedBaggage(OrderDataModel.OptionalBaggage baggage) {
        if (baggage != null) {
            Collection<?> items = baggage.getBaggage();
            if (items != null) {
                return !items.isEmpty();
            }
        }
        return false;
    }

    // Marks as checked the first baggage item matching each of the given hashes
    public static final void checkedSelectedBaggage(OrderDataModel.OptionalBaggage baggage, ArrayList<String> hashBaggage) {
        // Unlike enableSelectedBaggage, this needs baggage, its list and hashBaggage to be
        // non-null. Hashes with no match are skipped, and items are never unchecked here.
        for (String baggageHash : hashBaggage) {
            OrderDataModel.OptionalBaggage.BaggageBean selected = null;
            for (OrderDataModel.OptionalBaggage.BaggageBean bean : baggage.getBaggage()) {
                if (Objects.equals(bean.getHash(), baggageHash)) {
                    selected = bean;
                    break;
                }
            }

            if (selected != null) {
                selected.setCheck(true);
            }
        }
    }

    /**
     * Collects the checked beans, then adds up their amounts. Null baggage or a null list gives
     * 0.0; checked amounts 150.0 and 200.0 beside an unchecked 90.0 give 350.0.
     */
    public static final double getCheckedSum(OrderDataModel.OptionalBaggage baggage) {
        double sum = 0.0;
        if (baggage != null) {
            Collection<OrderDataModel.OptionalBaggage.BaggageBean> items = baggage.getBaggage();
            if (items != null) {
                ArrayList<OrderDataModel.OptionalBaggage.BaggageBean> checked = new ArrayList<>();
                for (OrderDataModel.OptionalBaggage.BaggageBean bean : items) {
                    if (bean.isCheck()) {
                        checked.add(bean);
                    }
                }

                for (OrderDataModel.OptionalBaggage.BaggageBean bean : checked) {
                    sum += bean.getAmount();
                }
            }
        }
        return sum;
    }

    // Sums the amounts of the baggage items selected by every passenger; unknown hashes count as zero
    public static final double getBaggageAmount(ArrayList<OrderDataModel.PassengerOrderDataModel> passengers, OrderDataModel.OptionalBaggage optionalBaggage) {
        double sum = 0.0;
        for (OrderDataModel.PassengerOrderDataModel passenger : passengers) {
            // A hash is counted each time it appears, so two passengers choosing the same 100.0
            // item add 200.0. passengers and optionalBaggage's list must not be null.
            for (String hash : passenger.getHashBaggage()) {
                OrderDataModel.OptionalBaggage.BaggageBean selected = null;
                for (OrderDataModel.OptionalBaggage.BaggageBean bean : optionalBaggage.getBaggage()) {
                    if (Objects.equals(bean.getHash(), hash)) {
                        selected = bean;
                        break;
                    }
                }

                Double amount = null;
                if (selected != null) {
                    amount = selected.getAmount();
                }

                sum += DimensionUtils.valueOrZero(amount);
            }
        }
        return sum;
    }
}

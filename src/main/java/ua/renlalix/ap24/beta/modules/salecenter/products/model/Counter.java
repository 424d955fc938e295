/*
 * Quantity stepper settings: a unit, bounds, a step, the current value, a decimal flag and a
 * visibility mode string. Defaults are max 9999999.0 and decimal allowed, with min, step and value
 * at 0. Only value can change through a setter.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Counter {

    public Counter() {
        unit = "";
        max = 9999999.0d;
        isDecimal = true;
    }

    private final String unit;
    private double min;
    private final double max;
    private double step;
    private double value;
    @SerializedName("decimal")
    private final boolean isDecimal;
    private String visibility;

    /**
     * Maps the visibility string to a View constant. "goneAll" hides in every case, "goneInBasket"
     * hides only when isInBasket is true, and "gone" hides only when it is false. A null or
     * unknown value stays visible, so "gone" with isInBasket true returns View.VISIBLE.
     */
    public final int getCounterVisibilityState(boolean isInBasket) {
        if (Intrinsics.areEqual((Object) visibility, (Object) "goneAll")) {
            return View.GONE;
        }
        if (isInBasket ? Intrinsics.areEqual((Object) visibility, (Object) "goneInBasket") : Intrinsics.areEqual((Object) visibility, (Object) "gone")) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public final double getMax() {
        return max;
    }

    public final double getMin() {
        return min;
    }

    public final double getStep() {
        return step;
    }

    public final String getUnit() {
        return unit;
    }

    public final double getValue() {
        return value;
    }

    public final boolean isDecimal() {
        return isDecimal;
    }

    public final void setValue(double value) {
        this.value = value;
    }
}

package ua.renlalix.ap24.beta.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers of the older screens: zero for a missing value, and amounts rounded to kopecks.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static double orZero(Double value) {
        return value != null ? value : 0d;
    }

    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    /** Rounded half up to two decimals; null counts as 0. */
    public static double round(Double value) {
        return BigDecimal.valueOf(orZero(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}

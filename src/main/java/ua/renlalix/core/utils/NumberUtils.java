package ua.renlalix.core.utils;

public final class NumberUtils {

    private NumberUtils() {}

    public static int orZero(Integer value) {
        return DimensionUtils.orZero(value);
    }

    /** The number in the string, or 0 when it is null or no number. */
    public static double toDouble(String value) {
        return DimensionUtils.parseDouble(value);
    }
}

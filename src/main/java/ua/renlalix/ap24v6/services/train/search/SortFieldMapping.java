/*
 * Maps sort field ordinals to case numbers in declaration order, so each value is its ordinal plus
 * one: DEPARTURE 1, ARRIVAL 2, TRIP_TIME 3 and COST 4.
 */
package ua.renlalix.ap24v6.services.train.search;

// Ordinal lookup table for switches over the sort field.
public abstract class SortFieldMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SortField.values().length];
        try {
            // A constant missing at run time is skipped by its catch, which leaves its slot at 0.
            mapping[SortField.DEPARTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SortField.ARRIVAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SortField.TRIP_TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SortField.COST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

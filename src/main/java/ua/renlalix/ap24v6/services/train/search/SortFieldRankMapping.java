/*
 * A second sort field table that swaps the first two cases: ARRIVAL maps to 1 and DEPARTURE to 2,
 * while TRIP_TIME and COST keep 3 and 4.
 */
package ua.renlalix.ap24v6.services.train.search;

// Ordinal lookup table for switches over the sort field, arrival first.
public abstract class SortFieldRankMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SortField.values().length];
        try {
            // ARRIVAL has ordinal 1, so mapping[1] is 1 here, against 2 in the other sort field
            // table.
            mapping[SortField.ARRIVAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SortField.DEPARTURE.ordinal()] = 2;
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

/*
 * Builds a table indexed by StationRange ordinal with case numbers IN_RANGE 1, OUT_OF_RANGE 2 and
 * LAST 3. Since OUT_OF_RANGE is declared first, the table is [2, 1, 3]; a constant missing at run
 * time leaves 0.
 */
package ua.renlalix.ap24v6.services.train.detail.adapter;

import ua.renlalix.ap24v6.services.train.detail.adapter.models.StationRange;

public abstract class StationRangeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StationRange.values().length];
        try {
            mapping[StationRange.IN_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[StationRange.OUT_OF_RANGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[StationRange.LAST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Maps search error type ordinals to case numbers in an order different from the enum: NO_INTERNET
 * 1, MAINTENANCE 2, NOT_RESPONDING 3 and SESSION_EXPIRED 4.
 */
package ua.renlalix.ap24v6.services.train.search;

// Ordinal lookup table for switches over the search error type.
public abstract class SearchErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SearchErrorType.values().length];
        try {
            // NO_INTERNET has ordinal 2, so mapping[2] becomes 1, while MAINTENANCE at ordinal 0
            // gets 2.
            mapping[SearchErrorType.NO_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchErrorType.MAINTENANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchErrorType.NOT_RESPONDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SearchErrorType.SESSION_EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

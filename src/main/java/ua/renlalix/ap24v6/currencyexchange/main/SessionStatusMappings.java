package ua.renlalix.ap24v6.currencyexchange.main;

import ua.renlalix.p24core.sessiondata.AuthLevel;

public abstract class SessionStatusMappings {
    // Switch case indices by auth level ordinal; statuses missing at runtime are skipped.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the runtime enum. Slots left unset stay 0 and match no case index.
        int[] mapping = new int[AuthLevel.values().length];
        try {
            mapping[AuthLevel.EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AuthLevel.FULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

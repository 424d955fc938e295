package ua.renlalix.ap24v6.currencyexchange;

import com.google.android.gms.internal.mlkit_vision_common.a3;

public enum ExchangeMode {
    NBU,
    ONLINE,
    CASH;

    /**
     * Built once from values(), in declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

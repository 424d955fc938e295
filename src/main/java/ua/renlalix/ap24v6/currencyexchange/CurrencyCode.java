package ua.renlalix.ap24v6.currencyexchange;

import com.google.android.gms.internal.mlkit_vision_common.a3;

public enum CurrencyCode {
    USD,
    EUR,
    RUB,
    UAH,
    GBP,
    CHF,
    HRK,
    AUD,
    CAD,
    CZK,
    DKK,
    HUF,
    ILS,
    JPY,
    NOK,
    SEK,
    PLN,
    OEL,
    LVL,
    LTL,
    SKK,
    BYR;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = a3.a(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

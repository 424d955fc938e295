/*
 * Enum of twenty-two currency codes. A Kotlin EnumEntries list is built once from values() and
 * handed out by getEntries.
 */
package ua.renlalix.ap24v6.currencyexchange;

import kotlin.enums.EnumEntriesKt;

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

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}

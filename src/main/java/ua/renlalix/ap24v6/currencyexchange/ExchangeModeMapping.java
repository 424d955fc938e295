/*
 * Table from ExchangeMode ordinal to switch case number: ONLINE maps to 1, CASH to 2, and NBU
 * stays at the array default 0.
 */
package ua.renlalix.ap24v6.currencyexchange;

public abstract class ExchangeModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ExchangeMode.values().length];
        try {
            mapping[ExchangeMode.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExchangeMode.CASH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

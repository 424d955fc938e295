/*
 * Maps each ActionType ordinal to a 1-based case number, so PAYMENT at ordinal 1 gives 2; slots
 * left unset stay 0.
 */
package ua.renlalix.ap24v6.network;

public abstract class ActionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActionType.values().length];
        try {
            mapping[ActionType.CHANGE_PASSWORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Builds, once when the class loads, a table from LoginErrorType ordinal to switch case number, so
 * a switch on the enum does not depend on declaration order.
 */
package ua.renlalix.ap24v6.services.change_login;

// Switch table over LoginErrorType ordinals.
public abstract class ChangeLoginErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginErrorType.values().length];
        try {
            // Ordinals left unset stay 0, which matches no case. A constant missing at run time
            // raises NoSuchFieldError, and that entry is skipped.
            mapping[LoginErrorType.CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginErrorType.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // SERVER is declared second (ordinal 1) but maps to case 3.
            mapping[LoginErrorType.SERVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

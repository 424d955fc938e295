/*
 * Fills, at class load, an ordinal-to-case table for LoginErrorType switches in the new-login
 * flow, keeping the case numbers stable under enum reordering.
 */
package ua.renlalix.ap24v6.services.change_login;

// Switch table over LoginErrorType ordinals.
public abstract class ChangeLoginNewLoginErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginErrorType.values().length];
        try {
            // An unset ordinal reads as 0 and hits no case, and a constant absent at run time is
            // skipped through the NoSuchFieldError catch.
            mapping[LoginErrorType.CONNECTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginErrorType.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: TIMEOUT has ordinal 2 and maps to case 2, while SERVER has ordinal 1 and
            // maps to case 3.
            mapping[LoginErrorType.SERVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

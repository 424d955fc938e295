/*
 * Maps SignType ordinals to case numbers, STAMP to 1 and SIGN to 2, so a switch can branch on
 * them; slots not assigned stay 0.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

public abstract class PasswordTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[EdsEnterPasswordFragment.SignType.values().length];
        // Each slot is set in its own try, so a constant missing at run time leaves 0 rather than
        // failing class initialisation.
        try {
            iArr[EdsEnterPasswordFragment.SignType.STAMP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[EdsEnterPasswordFragment.SignType.SIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

/*
 * Maps each ConfirmMethod ordinal to a fixed case number, PIN 1 through OTHER 4. Slots without an
 * entry stay 0.
 */
package ua.renlalix.confirmcore.base;

public abstract class ConfirmTypeSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ConfirmMethod.values().length];
        // NoSuchFieldError is ignored, so a missing constant leaves its slot at 0 and class
        // loading does not fail.
        try {
            iArr[ConfirmMethod.PIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ConfirmMethod.SMS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ConfirmMethod.IVR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ConfirmMethod.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

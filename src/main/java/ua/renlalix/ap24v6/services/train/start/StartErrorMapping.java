/*
 * Maps StartErrorType ordinals to case numbers 1 to 4, in the order MAINTENANCE, NOT_RESPONDING,
 * NO_INTERNET, SESSION_EXPIRED. The table is built once when the class loads. A slot stays 0 if it
 * is never assigned, for example when looking up its constant throws NoSuchFieldError.
 */
package ua.renlalix.ap24v6.services.train.start;

public abstract class StartErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[StartErrorType.values().length];
        try {
            iArr[StartErrorType.MAINTENANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[StartErrorType.NOT_RESPONDING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[StartErrorType.NO_INTERNET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[StartErrorType.SESSION_EXPIRED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}

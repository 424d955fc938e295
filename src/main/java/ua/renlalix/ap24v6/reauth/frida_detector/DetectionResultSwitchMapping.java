/*
 * Maps each DetectionResult ordinal to a 1-based switch case number: DBUS_LIKE is 1, OPEN_NO_DBUS
 * is 2 and CLOSED is 3. An ordinal with no entry stays 0. A constant missing at run time is
 * skipped through the caught NoSuchFieldError.
 */
package ua.renlalix.ap24v6.reauth.frida_detector;

public abstract class DetectionResultSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so every ordinal present at run time is in range.
        int[] mapping = new int[DetectionResult.values().length];
        try {
            mapping[DetectionResult.DBUS_LIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DetectionResult.OPEN_NO_DBUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DetectionResult.CLOSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Maps each PasswordReliabilityView.Reliability constant, by ordinal, to a case number: NONE 1,
 * LOW 2, MEDIUM 3, HIGH 4.
 */
package ua.renlalix.auth.emailpassword;

public abstract class PasswordReliabilityMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the runtime number of constants, so any constant not assigned
        // below keeps 0.
        int[] mapping = new int[PasswordReliabilityView.Reliability.values().length];
        try {
            // Each assignment is wrapped on its own, so a constant absent at runtime
            // (NoSuchFieldError) only leaves its slot at 0 instead of failing class
            // initialization.
            mapping[PasswordReliabilityView.Reliability.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PasswordReliabilityView.Reliability.LOW.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PasswordReliabilityView.Reliability.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PasswordReliabilityView.Reliability.HIGH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

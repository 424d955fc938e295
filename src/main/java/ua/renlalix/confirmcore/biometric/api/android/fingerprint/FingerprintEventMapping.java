/*
 * Maps each rxfingerprint result ordinal to a case number: 1 for FAILED, 2 for HELP and 3 for
 * AUTHENTICATED, with 0 for any other value. A NoSuchFieldError on one constant is caught per
 * entry, so the other entries are still filled and initialization completes.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

// Switch indexes for the rxfingerprint result values.
public abstract class FingerprintEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per enum constant present at runtime, all starting at 0.
        int[] mapping = new int[com.mtramin.rxfingerprint.data.FingerprintResult.values().length];
        try {
            mapping[com.mtramin.rxfingerprint.data.FingerprintResult.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[com.mtramin.rxfingerprint.data.FingerprintResult.HELP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[com.mtramin.rxfingerprint.data.FingerprintResult.AUTHENTICATED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}

package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

import com.mtramin.rxfingerprint.data.FingerprintResult;

/**
 * The branch number of each fingerprint scan result: 1 authenticated, 2 help, 3 failed.
 */
public final class FingerprintResultMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FingerprintResult.values().length];
        mapping[FingerprintResult.AUTHENTICATED.ordinal()] = 1;
        mapping[FingerprintResult.HELP.ordinal()] = 2;
        mapping[FingerprintResult.FAILED.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }

    private FingerprintResultMappings() {
    }
}

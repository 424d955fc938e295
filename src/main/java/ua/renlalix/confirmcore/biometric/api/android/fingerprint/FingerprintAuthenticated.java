package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

/**
 * Carries no state, so share INSTANCE instead of creating new objects.
 */
public final class FingerprintAuthenticated extends FingerprintResult {
    public static final FingerprintAuthenticated INSTANCE = new FingerprintAuthenticated();
}

package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

/**
 * Carries no state, so share INSTANCE instead of creating new objects.
 */
public final class FingerprintCancelled extends FingerprintResult {
    public static final FingerprintCancelled INSTANCE = new FingerprintCancelled();
}

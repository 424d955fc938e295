/*
 * Error outcome of a fingerprint attempt; the boxed Integer code may be null.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

public final class FingerprintError extends FingerprintResult {
    public final Integer code;
    public final String message;

    public FingerprintError(final Integer code, final String message) {
        this.code = code;
        this.message = message;
    }
}

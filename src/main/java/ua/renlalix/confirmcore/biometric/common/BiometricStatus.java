package ua.renlalix.confirmcore.biometric.common;

/**
 * Codes held by the shared instances: 0 idle, 1 authenticating, 2 failed, 3 succeeded, 4 error.
 */
public abstract class BiometricStatus {
    /** Biometrics can be used: enabled, not rooted, registered, settings unchanged (code 4). */
    public static final BiometricStatus AVAILABLE = ErrorStatus.INSTANCE;

    public final int code;

    public BiometricStatus(int code) {
        this.code = code;
    }
}

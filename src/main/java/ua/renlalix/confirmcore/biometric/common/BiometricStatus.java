package ua.renlalix.confirmcore.biometric.common;

/**
 * Codes held by the shared instances: 0 idle, 1 authenticating, 2 failed, 3 succeeded, 4 error.
 */
public abstract class BiometricStatus {
    public final int code;

    public BiometricStatus(int code) {
        this.code = code;
    }
}

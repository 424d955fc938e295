package ua.renlalix.confirmcore.biometric.common;

public final class FailedStatus extends BiometricStatus {
    /**
     * The shared instance carries code 2; the constructor still accepts any code.
     */
    public static final FailedStatus INSTANCE = new FailedStatus(2);

    public FailedStatus(int code) {
        super(code);
    }
}

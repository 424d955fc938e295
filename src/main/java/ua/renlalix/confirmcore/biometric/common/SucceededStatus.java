package ua.renlalix.confirmcore.biometric.common;

public final class SucceededStatus extends BiometricStatus {
    /**
     * The shared instance carries code 3; the constructor still accepts any code.
     */
    public static final SucceededStatus INSTANCE = new SucceededStatus(3);

    public SucceededStatus(int code) {
        super(code);
    }
}

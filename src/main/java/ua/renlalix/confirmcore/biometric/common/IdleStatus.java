package ua.renlalix.confirmcore.biometric.common;

public final class IdleStatus extends BiometricStatus {
    /**
     * The shared instance carries code 0; the constructor still accepts any code.
     */
    public static final IdleStatus INSTANCE = new IdleStatus(0);

    public IdleStatus(int code) {
        super(code);
    }
}

package ua.renlalix.confirmcore.biometric.common;

public final class ErrorStatus extends BiometricStatus {
    /**
     * The shared instance carries code 4; the constructor still accepts any code.
     */
    public static final ErrorStatus INSTANCE = new ErrorStatus(4);

    public ErrorStatus(int code) {
        super(code);
    }
}

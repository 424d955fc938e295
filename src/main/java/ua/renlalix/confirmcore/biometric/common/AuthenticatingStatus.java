package ua.renlalix.confirmcore.biometric.common;

public final class AuthenticatingStatus extends BiometricStatus {
    /**
     * The shared instance carries code 1; the constructor still accepts any code.
     */
    public static final AuthenticatingStatus INSTANCE = new AuthenticatingStatus(1);

    public AuthenticatingStatus(int code) {
        super(code);
    }
}

package ua.renlalix.confirmcore.biometric.callback;

/**
 * Receives failures, including a dialog dismissal reported as an exception.
 */
public interface ErrorCallback {
    void onError(Throwable throwable);

    /** The stored password, decrypted by the biometric check. */
    void onSuccessDecrypt(String decodedPassword);
}

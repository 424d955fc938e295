/*
 * Callback pair reporting either an encryption failure's cause or its success.
 */
package ua.renlalix.confirmcore.biometric.callback;

public interface EncryptionCallback {
    void onEncryptFail(final Throwable throwable);

    void onSuccessEncrypt();
}

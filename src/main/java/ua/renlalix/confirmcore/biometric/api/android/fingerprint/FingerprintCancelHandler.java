/*
 * Turns the user cancelling the Android fingerprint dialog into an error on the decryption
 * request's own callback. On cancel it builds a FingerprintAuthenticationException with code 13
 * and the localized use-password text, taken from the host's application context, and passes it to
 * onError.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException;

import ua.renlalix.ap24.R;
import ua.renlalix.confirmcore.biometric.api.BiometricApi;
import ua.renlalix.confirmcore.biometric.callback.ErrorCallback;
import ua.renlalix.confirmcore.biometric.callback.FingerprintDialogCallback;

public final class FingerprintCancelHandler implements FingerprintDialogCallback {
    public final BiometricApi.DecryptionArguments arguments;
    public final AndroidFingerprintApi host;

    public FingerprintCancelHandler(BiometricApi.DecryptionArguments arguments, AndroidFingerprintApi host) {
        this.arguments = arguments;
        this.host = host;
    }

    @Override
    public void onAndroidFingerprintDialogCanceled() {
        // The callback is fetched when the cancel happens, not when the handler is built.
        final ErrorCallback callback = arguments.getCallback();
        final FingerprintAuthenticationException exception = new FingerprintAuthenticationException(13, host.getAppContext().getString(R.string.biometric_negative_button_use_password_text));
        callback.onError(exception);
    }
}

/*
 * Receives Samsung Pass identify events and reports success through a stored callback. Only
 * onFinished acts: it clears the session's identify-in-progress flag and invokes the callback when
 * the status is 0. The other lifecycle events do nothing.
 */
package ua.renlalix.confirmcore.biometric.api.samsung;

import com.samsung.android.sdk.pass.SpassFingerprint;

import kotlin.jvm.functions.Function0;

public final class SamsungFingerprintListener implements SpassFingerprint.IdentifyListener {
    public final SamsungBiometricApi session;
    public final Function0 successCallback;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStarted() {
    }

    public SamsungFingerprintListener(SamsungBiometricApi session, Function0 successCallback) {
        this.session = session;
        this.successCallback = successCallback;
    }

    @Override
    public void onFinished(int i) {
        // Cleared before the status check so the flag resets on every outcome, not only on
        // success.
        session.setIdentifyInProgress(false);
        // Any nonzero status ends quietly, with no callback and no error.
        if (i == 0) {
            successCallback.invoke();
        }
    }
}

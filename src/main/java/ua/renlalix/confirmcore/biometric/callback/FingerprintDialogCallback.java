/*
 * Single-method callback an implementer receives when the fingerprint dialog is cancelled.
 */
package ua.renlalix.confirmcore.biometric.callback;

public interface FingerprintDialogCallback {
    void onAndroidFingerprintDialogCanceled();
}

/*
 * Abstract base extended by FingerprintError and FingerprintHelp; declares no members.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint;

public abstract class FingerprintResult {
}

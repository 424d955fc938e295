package ua.renlalix.confirmcore.biometric.api.android.fingerprint

/**
 * Carries no state, so share INSTANCE instead of creating new objects.
 */
object FingerprintCancelled : FingerprintResult()

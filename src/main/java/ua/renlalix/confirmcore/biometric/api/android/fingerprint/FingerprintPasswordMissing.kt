package ua.renlalix.confirmcore.biometric.api.android.fingerprint

/** No encrypted password is stored, so the fingerprint cannot unlock one. */
object FingerprintPasswordMissing : FingerprintResult()

package ua.renlalix.confirmcore.biometric.api.android.fingerprint

/**
 * Error handed to the callback and logged when no encoded password is stored.
 */
internal class EncodedPasswordIsEmptyException: RuntimeException()

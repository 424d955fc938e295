package ua.renlalix.confirmcore.biometric.api.android.fingerprint

/**
 * A fingerprint that was read but not recognised, with the reader's code and message when it
 * gave them. Without them, share INSTANCE instead of creating new objects.
 */
open class FingerprintFailed(
    @JvmField val code: Int? = null,
    @JvmField val message: String? = null,
) : FingerprintResult() {
    companion object INSTANCE : FingerprintFailed()
}

/*
 * Holds the fingerprint password that the biometric screen is shown with.
 */
package ua.renlalix.confirmcore.base

data class BiometricScreenData(
    val fingerprintPassword: String
)

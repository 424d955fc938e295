/*
 * Holds two optional strings, updated and expiry, both null by default.
 */
package ua.renlalix.ap24v6.services.userinfo.models

data class VoiceBiometricBean(
    val updated: String? = null,
    val expiry: String? = null,
)

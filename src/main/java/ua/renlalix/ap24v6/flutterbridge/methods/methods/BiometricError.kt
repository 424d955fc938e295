/*
 * Biometric event payload that carries a single error text.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

data class BiometricError(val error: String) : BiometricEventData

/*
 * Immutable snapshot of the biometric toggle state sent to Flutter.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

data class BiometricGlobalState(
    val isTurnedOn: Boolean,
    val statusMessage: String,
    val isErrorStatus: Boolean
) : BiometricEventData

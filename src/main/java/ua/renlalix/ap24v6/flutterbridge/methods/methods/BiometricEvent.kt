/*
 * Pairs a biometric event type with its payload. The private constructor leaves the two companion
 * factories as the only way to build one, and each factory sets the type that matches its payload
 * kind.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

class BiometricEvent private constructor(val type: BiometricEventType, val data: BiometricEventData) {

    companion object {
        fun errorNotification(biometricError: BiometricError): BiometricEvent {
            return BiometricEvent(BiometricEventType.errorNotification, biometricError)
        }

        fun stateChanged(state: BiometricGlobalState): BiometricEvent {
            return BiometricEvent(BiometricEventType.stateChanged, state)
        }
    }
}

/*
 * The two kinds of biometric event, one for each BiometricEvent factory.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

enum class BiometricEventType {
    errorNotification, stateChanged
}

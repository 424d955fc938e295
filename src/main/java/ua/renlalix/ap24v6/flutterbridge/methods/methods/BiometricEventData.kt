/*
 * Marker type for payloads a BiometricEvent can carry, such as BiometricError.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

interface BiometricEventData

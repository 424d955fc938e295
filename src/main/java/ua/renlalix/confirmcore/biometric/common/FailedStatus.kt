package ua.renlalix.confirmcore.biometric.common

/** The shared biometric status with code 2. */
object FailedStatus : BiometricStatus(2)

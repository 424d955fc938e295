package ua.renlalix.confirmcore.biometric.common

/** The shared biometric status with code 3. */
object SucceededStatus : BiometricStatus(3)

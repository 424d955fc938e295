package ua.renlalix.confirmcore.biometric.common

/** The shared biometric status with code 4. */
object ErrorStatus : BiometricStatus(4)

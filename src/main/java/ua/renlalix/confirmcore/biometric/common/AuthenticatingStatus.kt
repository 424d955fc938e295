package ua.renlalix.confirmcore.biometric.common

/** The shared biometric status with code 1. */
object AuthenticatingStatus : BiometricStatus(1)

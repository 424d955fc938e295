package ua.renlalix.confirmcore.biometric.common

/** The shared biometric status with code 0. */
object IdleStatus : BiometricStatus(0)

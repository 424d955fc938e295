package ua.renlalix.confirmcore.biometric.api

import android.content.Context

/** Gives the context that the fingerprint API (before Android 10) is built on. */
interface EmptyAndroidFingerprintApiProvider {
    fun provideAndroidFingerprintApi(): Context
}

/** Gives the context that the biometric dialog API (BiometricManager) is built on. */
interface EmptyBiometricManagerProvider {
    fun provideBiometricManagerInterface(): Context
}

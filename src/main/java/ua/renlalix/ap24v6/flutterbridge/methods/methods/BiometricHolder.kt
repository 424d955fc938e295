/*
 * Combines the biometric API's detected status, the in-app activation flag and a remembered
 * lockout into a BiometricState made of a display Message and an error flag. getState reads
 * detectBiometricStatus once per call, while the other queries call the API afresh each time. The
 * lockout fields are in-memory only, so each holder instance keeps its own lockout state.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.common.AuthenticatingStatus
import ua.renlalix.confirmcore.biometric.common.ErrorStatus
import ua.renlalix.confirmcore.biometric.common.FailedStatus
import ua.renlalix.confirmcore.biometric.common.IdleStatus
import ua.renlalix.confirmcore.biometric.common.SucceededStatus
import ua.renlalix.core.network.errors.Message

class BiometricHolder(
    val biometricApi: BiometricApi,
) {
    fun getState(): BiometricState {
        val detectBiometricStatus = biometricApi.detectBiometricStatus()
        // The flag starts true and is cleared only for ErrorStatus with no lockout remembered;
        // every other status, or ErrorStatus during a lockout, reports an error.
        var isError = true
        if (detectBiometricStatus == ErrorStatus && !encounteredBiometricLockout) {
            isError = false
        }
        val status: Message = when {
            // For any status whose code is at least 3, the settings-changed text overrides the
            // per-status mapping once the API reports a system settings change.
            detectBiometricStatus.code >= 3
                    && biometricApi.hasDetectedSystemSettingsChanged -> {
                Message.Res(R.string.fingerprint_status_system_settings_changed)
            }
            else -> when (detectBiometricStatus) {
                is ErrorStatus -> when {
                    // Activation is checked before lockout. So ErrorStatus with activation and a
                    // recorded lockout shows the activated text while isError stays true.
                    biometricApi.isBiometricActivatedInApp() -> {
                        Message.Res(R.string.fingerprint_status_ok_and_activated)
                    }
                    encounteredBiometricLockout -> {
                        // A lockout recorded with a null message shows an empty string.
                        Message.Plain(biometricLockoutErrorMessage ?: "")
                    }
                    else -> {
                        Message.Res(R.string.fingerprint_status_ok)
                    }
                }
                is FailedStatus -> Message.Res(R.string.fingerprint_status_no_fingerprints)
                is AuthenticatingStatus -> Message.Res(R.string.fingerprint_status_has_root)
                is SucceededStatus -> Message.Res(R.string.fingerprint_status_system_settings_changed)
                is IdleStatus -> Message.Res(R.string.fingerprint_status_hardware_not_available)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return BiometricState(status, isError)
    }

    /**
     * Each call queries the API again. FailedStatus is the status that getState maps to the
     * no-fingerprints text.
     */
    fun hasNoEnrolledBiometric() = biometricApi.detectBiometricStatus() == FailedStatus

    fun isAvailable() = biometricApi.detectBiometricStatus().code >= 2

    /**
     * Set only by onEncounteredBiometricLockout and cleared only by onBiometricLockoutReset.
     */
    private var encounteredBiometricLockout = false

    fun isTurnedOn(): Boolean {
        return biometricApi.isBiometricActivatedInApp()
    }

    private var biometricLockoutErrorMessage: String? = null

    fun onEncounteredBiometricLockout(lockoutErrorMessage: CharSequence?) {
        encounteredBiometricLockout = true
        biometricLockoutErrorMessage = lockoutErrorMessage?.toString()
    }

    fun onBiometricLockoutReset() {
        encounteredBiometricLockout = false
        // After a reset the text is an empty string rather than null.
        biometricLockoutErrorMessage = ""
    }
}

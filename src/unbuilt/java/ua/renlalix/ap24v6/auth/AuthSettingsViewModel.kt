/*
 * Backs an authentication settings screen: it toggles free entrance, hidden balance and biometric
 * login, and publishes the results through LiveData and one-shot events. Free entrance is saved
 * through a server request and may wait until the device lock screen is turned on. Biometric
 * enabling first restores the session, then hands the returned password and biometric API to the
 * UI for encryption. The UI reports back through onSuccessEncrypt, onEncryptFail or
 * onBiometricAuthenticationCanceled. An inner holder turns the biometric status and any lockout
 * into the text and error flag the screen shows.
 */
package ua.renlalix.ap24v6.auth

import androidx.lifecycle.MutableLiveData
import lib.biometric.core.identity.api.BiometricApi
import lib.biometric.core.identity.status.BiometricStatus
import security.crypto.core.errors.BiometricException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthCallback
import ua.renlalix.ap24v6.network.AuthManagerP24
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.repositories.AuthSettings
import ua.renlalix.p24core.cards.repositories.AuthSettingsHolder
import ua.renlalix.p24core.cards.repositories.CardRepositoryHolder
import ua.renlalix.p24core.sessiondata.SessionDataHolder
import ua.renlalix.p24core.sessiondata.SessionState

class AuthSettingsViewModel(biometricApi: BiometricApi = BiometricApi.getInstance()) : BaseP24ViewModel() {

	val authSettings: AuthSettings = AuthSettingsHolder.get()

	/**
	 * Set when free entrance was asked for without a lock screen, and cleared after a successful
	 * sync, so checkSettings retries at most until one sync succeeds.
	 */
	private var isNeedSyncWithServer = false

	private val biometricHolder: BiometricHolder = BiometricHolder(biometricApi)


	val settingStateData = SingleLiveEvent<AuthSettingState>()
	val biometricTurnedOnData = MutableLiveData<Boolean>()
	val biometricStatusData = MutableLiveData<BiometricState>()

	val launchSecuritySettingsIntentData = SingleLiveEvent<Unit>()
	val showBiometricDialogData = SingleLiveEvent<BiometricDialogDataHolder>()
	val biometricAvailableData = MutableLiveData<Boolean>()

	private val isLockScreenEnable
		get() = authSettings.isLockScreenEnabled

	init {
		// Publishes a biometric status as soon as the view model exists, before any switch is
		// touched.
		updateBiometricStatus()
	}

	private fun syncWithServer(isFreeEntrance: Boolean, errorManager: ErrorManager? = null, isChecked: Boolean? = null) {
		startRequest(authSettings.syncRequest(isFreeEntrance), {
			// Stores isChecked when given, otherwise the value just sent to the server; the
			// callers here never pass isChecked, so the requested value is kept.
			authSettings.isFreeEntrance = isChecked ?: isFreeEntrance
			settingStateData.value = AuthSettingState
					.Changed(authSettings
							.isFreeEntrance)
			isNeedSyncWithServer = false

			// A full session is set and the card list refreshed only when enabling, and only if
			// the settings require or allow a full session; every other success goes through
			// applyTo.
			if (isFreeEntrance && (authSettings.isFullSessionRequired() || authSettings.isFullSessionAvailable())) {
				SessionDataHolder.get().setState(SessionState.FULL)
				CardRepositoryHolder.get().refresh()
			} else {
				authSettings.applyTo(this)
			}
		}, errorManager)
	}


	fun freeEntrance(isChecked: Boolean) {
		if (isChecked) {
			// Without a lock screen nothing is sent: the UI sees Pending, and a later
			// checkSettings call does the sync once the lock screen is on.
			if (!isLockScreenEnable) {
				settingStateData.value = AuthSettingState.Pending
				isNeedSyncWithServer = true
			} else {
				if (authSettings.shouldEnableFreeEntrance()) {
					authSettings.isFreeEntrance = true
				}
				syncWithServer(true)
			}
		} else {
			// When disabling, a failed request still leaves the local free entrance flag false.
			syncWithServer(false, errorManager.build {
				onError {
					authSettings.isFreeEntrance = false
				}
			})
		}
	}

	fun checkSettings() {
		if (isNeedSyncWithServer && isLockScreenEnable) {
			syncWithServer(true)
		}
		checkBiometricSettings()
	}

	private fun checkBiometricSettings() {
		// Refreshes the API before reading it so the switch, status text and availability reflect
		// changes made outside the app.
		biometricHolder.biometricApi.refresh()
		updateBiometricTurnedOnAndStatus()
		biometricAvailableData.value = biometricHolder.isAvailable()
	}

	fun hideBalance(isChecked: Boolean) {
		authSettings.isBalanceHidden = isChecked
	}

	fun onBiometricSwitchChanged(isChecked: Boolean) {
		// Turning off needs no session check; the API is disabled directly.
		if (!isChecked) {
			biometricHolder.biometricApi.setEnabled(false)
			updateBiometricStatus()
			return
		}
		// With no enrolled biometrics the UI is asked to open security settings, and the switch is
		// reset to the API's real state, which is still off.
		if (biometricHolder.hasNoEnrolledBiometric()) {
			launchSecuritySettingsIntentData.postValue(Unit)
			updateBiometricTurnedOnAndStatus()
			return
		}

		progress(true)
		// The switch stays in a pending state behind the progress indicator; on cancel or error it
		// snaps back to whatever isEnabled reports.
		AuthManagerP24.restoreSessionWithCallback(object : AuthCallback {
			override fun onCanceled() {
				updateBiometricTurnedOnData()
				progress(false)
			}

			override fun onError(message: NetworkError) {
				updateBiometricTurnedOnData()
				progress(false)
			}

			override fun onSuccess(fingerprintPassword: String) {
				progress(false)
				val lastError = biometricHolder.biometricApi.lastError()
				// An error recorded by the biometric API blocks the dialog and is shown instead.
				if (lastError != null) {
					errorData.value = lastError
					updateBiometricTurnedOnAndStatus()
					return
				}
				showBiometricDialogData.value = BiometricDialogDataHolder(fingerprintPassword, biometricHolder.biometricApi)
			}
		})

	}

	fun onBiometricAuthenticationCanceled() {
		updateBiometricTurnedOnData()
	}

	fun onEncryptFail(throwable: Throwable) {
		if (throwable is BiometricException) {
			// Only lockout errors are remembered; other biometric failures just refresh the switch
			// and the status.
			if (biometricHolder.biometricApi.isLockout(throwable)) {
				biometricHolder.onEncounteredBiometricLockout(throwable.message)
			}
			updateBiometricTurnedOnAndStatus()
		}
	}

	fun onBiometricLockoutReset() {
		biometricHolder.onBiometricLockoutReset()
		updateBiometricStatus()
	}

	fun onSuccessEncrypt() {
		updateBiometricTurnedOnAndStatus()
	}


	private fun updateBiometricStatus() {
		biometricStatusData.value = biometricHolder.getState()
	}

	private fun updateBiometricTurnedOnAndStatus() {
		updateBiometricTurnedOnData()
		updateBiometricStatus()
	}

	private fun updateBiometricTurnedOnData() {
		biometricTurnedOnData.value = biometricHolder.isTurnedOn()
	}

	inner class BiometricHolder(val biometricApi: BiometricApi) {

		private var encounteredBiometricLockout: Boolean = false
		private var biometricLockoutErrorMessage: String? = null

		/**
		 * The branches are checked in order, so a changed system setting wins over the specific
		 * status. Example: Success, not enabled, after a lockout gives the lockout message with
		 * isError true; Success and enabled with no lockout gives the activated text with isError
		 * false.
		 */
		fun getState(): BiometricState {
			val status = biometricApi.status()
			val isSuccess = status == BiometricStatus.Success
			// Any status other than success, or a recent lockout, is shown as an error
			val isErrorStatus = !isSuccess || encounteredBiometricLockout
			return when {
				status.isAtLeast(BiometricStatus.SystemSettingsChanged) && biometricApi.isSystemSettingsChanged() -> BiometricState(
						NetworkError.ResourceButtonText(R.string.fingerprint_status_system_settings_changed),
						isErrorStatus
				)
				status is BiometricStatus.HardwareNotAvailable -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_hardware_not_available), isErrorStatus)
				status is BiometricStatus.HasRoot -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_has_root), isErrorStatus)
				status is BiometricStatus.NoFingerprints -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_no_fingerprints), isErrorStatus)
				status is BiometricStatus.SystemSettingsChanged -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_system_settings_changed), isErrorStatus)
				status is BiometricStatus.Success -> when {
					biometricApi.isEnabled() -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_ok_and_activated), isErrorStatus)
					encounteredBiometricLockout -> {
						BiometricState(NetworkError.MessageError(biometricLockoutErrorMessage
								?: ""), isErrorStatus)
					}
					else -> BiometricState(NetworkError.ResourceButtonText(R.string.fingerprint_status_ok), isErrorStatus)
				}
				else -> throw NoWhenBranchMatchedException()
			}
		}

		fun hasNoEnrolledBiometric() = biometricApi.status() == BiometricStatus.NoFingerprints

		/**
		 * Availability is decided by isAtLeast against NoFingerprints, not by exact equality.
		 */
		fun isAvailable() = biometricApi.status().isAtLeast(BiometricStatus.NoFingerprints)

		fun isTurnedOn() = biometricApi.isEnabled()

		/**
		 * Clearing the lockout lets Success statuses fall back to the normal texts and the error
		 * flag.
		 */
		fun onBiometricLockoutReset() {
			encounteredBiometricLockout = false
			biometricLockoutErrorMessage = ""
		}

		fun onEncounteredBiometricLockout(errorMessage: CharSequence?) {
			encounteredBiometricLockout = true
			biometricLockoutErrorMessage = errorMessage.toString()
		}
	}

	class BiometricState(val status: NetworkError, val isError: Boolean)

	data class BiometricDialogDataHolder(val password: String, val biometricApi: BiometricApi)
}

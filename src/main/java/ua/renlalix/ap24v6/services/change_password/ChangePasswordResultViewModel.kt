/*
 * Backs the change-password result screen. At construction it decides whether to offer biometric
 * login. When the switch is turned on, it either reports a pre-check error or emits the data the
 * fragment needs for the encryption dialog. Both outputs are SingleLiveData observed by
 * ChangePasswordResultFragment.
 */
package ua.renlalix.ap24v6.services.change_password

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException
import dynamic.components.R
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.screens.BiometricSuggestionViewModel
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class ChangePasswordResultViewModel(
    private val inputModel: ChangePasswordResultFragment.InputModel,
    private val biometricApi: BiometricApi = BiometricApi.createBiometricApi()
) : BaseP24ViewModel() {

    val showBiometricSuggestionData: SingleLiveData<Boolean> = SingleLiveData()
    val showFingerprintDialogData: SingleLiveData<BiometricSuggestionViewModel.FingerprintDialogDataHolder> =
        SingleLiveData()

    init {
        if (!inputModel.isSuccess) {
            showBiometricSuggestionData.value = false
        } else {
            // After a successful change the in-app biometric activation flag is set to false
            // before the status is read.
            biometricApi.saveBiometricStateActivationInApp(false)
            val biometricState = biometricApi.detectBiometricStatus()
            // Offer biometrics only when the detected status is at least 4
            showBiometricSuggestionData.value = biometricState.code >= 4
        }
    }

    fun onEncryptFail(throwable: Throwable) {
        // A FingerprintAuthenticationException shows nothing; any other failure shows a generic
        // try-again message.
        if (throwable !is FingerprintAuthenticationException) {
            errorData.value = Message.Res(R.string.operation_failed_please_try_again_later)
        }
    }

    fun onSwitchTurnedOn() {
        // A non-null pre-check message is posted and stops the flow. Otherwise the dialog is
        // requested only when a fingerprint password was passed in, so a null password does
        // nothing.
        biometricApi.checkForErrorMessageBeforeEncryption()?.let { message ->
            errorData.postValue(message)
        } ?: inputModel.fingerprintPassword?.let {
            showFingerprintDialogData.value = BiometricSuggestionViewModel.FingerprintDialogDataHolder(it, biometricApi)
        }
    }
}

/*
 * Decides what the biometric suggestion screen does. A continue click emits the password together
 * with the BiometricApi so the view can open the encryption dialog. Successful encryption, back,
 * the later button and the navigation icon all emit the finish event. Failures other than
 * FingerprintAuthenticationException show a generic retry error.
 */
package ua.renlalix.confirmcore.biometric.screens

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException

import dynamic.components.R

import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet

class BiometricSuggestionViewModel : BaseViewModel() {

    private val showFingerprintDialogData = SingleLiveData<FingerprintDialogDataHolder>()

    private val finishBiometricScreenData = SingleLiveData<Unit>()

    /**
     * Obtained once from BiometricApi.createBiometricApi and reused for every continue click and
     * every dialog request.
     */
    private val biometricApi = BiometricApi.createBiometricApi()

    fun onSuccessEncrypt() {
        finishBiometricScreenData.callSet()
    }

    fun onEncryptFail(throwable: Throwable) {
        if (throwable !is FingerprintAuthenticationException) {
            errorData.value = Message.Res(R.string.operation_failed_please_try_again_later)
        }
    }

    fun onTurnOnLaterButtonClick() {
        onNavigationIconClick()
    }

    fun onContinueButtonClick(fingerprintPassword: String) {
        // A non-null message from this precheck is posted as the error and ends the click, so no
        // dialog is requested.
        biometricApi.checkForErrorMessageBeforeEncryption()?.let {
            errorData.postValue(it)
            return
        }

        showFingerprintDialogData.value = FingerprintDialogDataHolder(fingerprintPassword, biometricApi)
    }

    fun onBackPressed() {
        onNavigationIconClick()
    }

    override fun onNavigationIconClick() {
        finishBiometricScreenData.callSet()
    }

    fun getFinishBiometricScreenData(): SingleLiveData<Unit> = finishBiometricScreenData
    fun getShowFingerprintDialogData(): SingleLiveData<FingerprintDialogDataHolder> = showFingerprintDialogData


    data class FingerprintDialogDataHolder(val password: String, val biometricApi: BiometricApi)

}

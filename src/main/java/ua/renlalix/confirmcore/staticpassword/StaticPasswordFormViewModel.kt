/*
 * View model for a static password form that can also be filled in by biometric decryption of a
 * stored password. Each onResume pushes an event into a throttled Rx pipeline, which then emits
 * either dialog data for the biometric prompt or a keyboard signal. The decryption result comes
 * back through onDecryptSuccess or onDecryptFail. Success sends the password through the manager,
 * while failures set shared fields that getFingerprintState folds into fingerprintStateData.
 * passwordSendType remembers which path sent the last password, so that a rejected fingerprint
 * password turns biometrics off.
 */
package ua.renlalix.confirmcore.staticpassword

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dynamic.components.ValidatableComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.api.DialogParams
import ua.renlalix.confirmcore.biometric.api.android.fingerprint.EncodedPasswordIsEmptyException
import ua.renlalix.confirmcore.biometric.common.BiometricStatus
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.ivr3digits.bean.PhoneInputModel
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign

open class StaticPasswordFormViewModel(
    private val showForgetPasswordButtonImmediately: Boolean,
    inputModel: PhoneInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
    private val fingerprintDialogParams: DialogParams? = null,
    private val showBiometricOnStart: Boolean = false,
    val biometricApi: BiometricApi = BiometricApi.createBiometricApi()
) : ConfirmCoreBaseViewModel<PhoneInputModel, BaseManager<*, *>>(inputModel, manager, savedStateHandle) {

    /**
     * Payload for the biometric prompt; the login is the input phone, or empty when the phone is
     * null.
     */
    data class FingerprintAuthDialogData(
        val login: String,
        val biometricApi: BiometricApi,
        val fingerprintDialogParams: DialogParams?,
    )

    data class FingerprintViewState(
        val needShowFingerprint: Boolean,
        val isFingerprintAvailable: Boolean,
        val errorMessage: Message? = null
    ) {
        /**
         * The Boolean property's getter already has the JVM name isFingerprintAvailable, so this
         * function is renamed to avoid a signature clash.
         */
        @JvmName("fingerprintAvailable")
        fun isFingerprintAvailable(): Boolean = isFingerprintAvailable
    }

    /**
     * Set only by decryption failures and never cleared here, so it is carried into every later
     * state.
     */
    private var fingerprintErrorMessage: Message? = null
    private var passwordSendType: StaticPasswordMode? = null
    override val fallbackTitleRes: Int = R.string.static_password_screen_title
    /**
     * Once set it is never reset in this class; it forces the state to show fingerprint as needed
     * but unavailable.
     */
    private var wasFingerprintSettingsChangedFirstTime: Boolean = false

    /**
     * SingleLiveData, so each prompt request is delivered once rather than replayed to a new
     * observer.
     */
    val fingerprintDialogData = SingleLiveData<FingerprintAuthDialogData>()
    val fingerprintStateData = MutableLiveData<FingerprintViewState>()
    val showKeyboardData = MutableLiveData<Unit>()

    /**
     * Fed by onResume; the pipeline in init consumes it.
     */
    private val showBiometricSubject = PublishSubject.create<Unit>()

    init {
        showForgerPasswordButtonIfNeed()

        val isFirstBiometric = AtomicBoolean(true)
        var biometricDisposable: Disposable? = null

        // A prompt requested within a second of the previous one is delayed by a second
        compositeDisposable += showBiometricSubject
            .concatMap {
                // If requests arrive at t=0 and t=0.5 s, the first gets delay 0 and clears the
                // flag. The second gets 1 s and fires at t=1.5, because concatMap runs the timers
                // one after another.
                val time = if (isFirstBiometric.compareAndSet(true, false)) 0L else 1L
                Observable.timer(time, TimeUnit.SECONDS, Schedulers.computation())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each prompt cancels the pending reset and starts a new one, so the one-second
                // window counts from the latest prompt.
                biometricDisposable?.dispose()
                biometricDisposable = Observable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                    .ioToMain()
                    .subscribe { isFirstBiometric.set(true) }
                    .also { compositeDisposable.plusAssign(it) }

                prepareInitialFingerprintData()
            }
    }

    open fun shouldShowBiometricDuringOnResume() = true

    /**
     * After keys are invalidated this yields (true, false, message), so the fingerprint UI stays
     * visible but marked unavailable.
     */
    private fun getFingerprintState() =
        FingerprintViewState(
            if (wasFingerprintSettingsChangedFirstTime) true else isNeedShowFingerprint(),
            if (wasFingerprintSettingsChangedFirstTime) false else isFingerprintAvailable(),
            fingerprintErrorMessage
        )

    /**
     * Failures that match none of these branches are ignored.
     */
    private fun handleFingerprintDecryptFail(e: Throwable) {
        when {
            biometricApi.isKeysInvalidatedThrowable(e) -> {
                wasFingerprintSettingsChangedFirstTime = true
                fingerprintErrorMessage = Message.Res(R.string.fingerprint_text_settings_changed)
                resetFingerprintStateAndUpdateLiveData()
                biometricApi.hasDetectedSystemSettingsChanged = true
                biometricApi.hasDetectedSystemSettingsChangedAfsLogin = true
            }
            e is EncodedPasswordIsEmptyException -> {
                fingerprintErrorMessage =
                    Message.Res(R.string.fingerprint_error_empty_encoded_password)
                resetFingerprintStateAndUpdateLiveData()
            }
            biometricApi.isBiometricLockoutError(e) -> {
                // The error is posted here only when the biometric API does not report lockouts
                // itself; it uses the exception text, or a fallback string when that text is null
                // or empty.
                if (!biometricApi.handlesLockoutErrors) {
                    val message = e.message
                    errorData.postValue(
                        if (!message.isNullOrEmpty()) Message.Plain(message)
                        else Message.Res(R.string.fingerprint_too_many_attempts)
                    )
                }
            }
        }
    }

    /**
     * Clears the asked-before flag for this phone and deactivates biometrics in the app, then
     * republishes the state.
     */
    private fun resetFingerprintStateAndUpdateLiveData() {
        biometricApi.resetAskedAboutBiometricBefore(inputModel.phone.orEmpty())
        biometricApi.saveBiometricStateActivationInApp(false)
        updateFingerprintStateLiveData()
    }

    private fun isFingerprintAvailable() = biometricApi.detectBiometricStatus() == BiometricStatus.AVAILABLE

    private fun isNeedShowFingerprint(): Boolean {
        // With a null category the id is null, so only showBiometricOnStart can enable the prompt.
        val id = inputModel.category?.id
        // Fingerprint is offered only for these two category ids, or when showBiometricOnStart is set,
        // and in every case only if it is activated in the app.
        return (id == "restoresession" || id == "confirm_password" || showBiometricOnStart) && biometricApi.isBiometricActivatedInApp()
    }

    /**
     * Runs on the main thread from the pipeline in init; it falls back to the keyboard when
     * biometrics are not wanted or not available.
     */
    private fun prepareInitialFingerprintData() {
        if (isNeedShowFingerprint() && isFingerprintAvailable())
            setFingerprintDialogData()
        else showKeyboardData.callSet()
    }

    private fun setFingerprintDialogData() {
        fingerprintDialogData.value =
            FingerprintAuthDialogData(inputModel.phone.orEmpty(), biometricApi, fingerprintDialogParams)
    }

    private fun showForgerPasswordButtonIfNeed() {
        if (showForgetPasswordButtonImmediately) {
            // postValue is used because this runs from the constructor, on whatever thread creates
            // the view model.
            showAnotherWayData.postValue(ConfirmCoreBaseViewModel.AnotherWayActionInfo(Message.Plain(""), true))
        }
    }

    private fun updateFingerprintStateLiveData() {
        fingerprintStateData.value = getFingerprintState()
    }

    open fun sendFingerprintPassword(decodedPassword: String) {
        // Passes an empty completion callback and false as the second argument.
        startFormRequest(manager.sendFingerprintPassword(decodedPassword, false)) { }
    }

    open fun sendStaticPassword(password: String) {
        startFormRequest(manager.sendStaticPassword(password, false)) { }
    }

    open fun sendForgotPasswordRequest() {
        startFormRequest(manager.requestForgetPasswordForm()) { }
    }

    fun onDecryptFail(e: Throwable) {
        Log.d("ALEX_TAG", "onDecryptFail; e: $e")
        handleFingerprintDecryptFail(e)
    }

    fun onDecryptSuccess(decodedPassword: String) {
        // The mode is set before sending so that showErrorField can tell a fingerprint submission
        // apart from a typed one.
        passwordSendType = StaticPasswordMode.FINGERPRINT
        sendFingerprintPassword(decodedPassword)
    }

    fun onFingerprintImageClick() {
        setFingerprintDialogData()
    }

    fun onForgotPasswordClick() {
        sendForgotPasswordRequest()
    }

    /**
     * The prompt event is handled asynchronously on the computation scheduler, so the settings
     * check below finishes before it is processed. The state is republished even when subclasses
     * disable the prompt.
     */
    fun onResume() {
        if (shouldShowBiometricDuringOnResume()) {
            showBiometricSubject.onNext(Unit)
            if (biometricApi.checkBiometricStateBeforeDecryption(inputModel.phone.orEmpty())
                    .fingerprintSettingsChangedDuringActivatedFingerprint
            ) {
                wasFingerprintSettingsChangedFirstTime = true
            }
        }
        updateFingerprintStateLiveData()
    }

    fun onSubmitButtonClick(staticPassword: ValidatableComponent<String>) {
        // An invalid field is handed to validateFailAfterSubmitData and nothing is sent.
        if (!validateFields(staticPassword)) {
            validateFailAfterSubmitData.value = staticPassword
            return
        }
        passwordSendType = StaticPasswordMode.TEXT
        sendStaticPassword(staticPassword.data as String)
    }

    override fun showErrorField(errorFieldInfo: ErrorFieldInfo) {
        super.showErrorField(errorFieldInfo)
        // Only a password error on a fingerprint submission deactivates biometrics; a wrong typed
        // password leaves it on.
        if (errorFieldInfo.param == "password" && passwordSendType == StaticPasswordMode.FINGERPRINT) {
            biometricApi.saveBiometricStateActivationInApp(false)
            updateFingerprintStateLiveData()
        }
    }
}

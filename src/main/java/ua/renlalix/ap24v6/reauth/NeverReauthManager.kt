package ua.renlalix.ap24v6.reauth

import io.reactivex.Single as w

import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmMethod
import ua.renlalix.confirmcore.base.FactoriesContainer
import ua.renlalix.confirmcore.base.interfaces.FormFactoryProtocol
import ua.renlalix.confirmcore.biometric.api.BiometricApi

// Заглушка: жоден запит не завершується, фабрики та парсер не підтримуються.
class NeverReauthManager(api: BiometricApi) : BaseManager<String, String>(api) {

    /**
     * Every send and request method returns the same expression, whatever its arguments.
     */
    override fun sendIvr3Digits(ivr3Digits: String) = w.never<String>()
    override fun sendCardPin(cardId: String, pincode: String) = w.never<String>()
    override fun sendIntegrity(token: String) = w.never<String>()
    override fun sendIntegrityError(errorMessage: String) = w.never<String>()
    override fun faceOnRekognitionEnded() = w.never<String>()
    override fun createFaceOnSession(onSession: Boolean) = w.never<String>()
    override fun sendCaptcha(captchaTokenResult: String) = w.never<String>()
    /**
     * This is not a stream like its neighbours: it always answers ConfirmMethod.OTHER.
     */
    override fun getCommonAlternateConfirmType(alternateCmd: String)= ConfirmMethod.OTHER
    override fun requestAlternateForm(oldCommandString: String, alternateCommandString: String) = w.never<String>()
    override fun prepareStatusCheckSingle() = w.never<String>()
    override fun requestForgetPasswordForm() = w.never<String>()
    override fun sendEmailForm(email: String) = w.never<String>()
    /**
     * null!! throws NullPointerException on every call, so no caller may rely on a factories
     * container from this manager.
     */
    override val factoriesContainer: FactoriesContainer<String, out FormFactoryProtocol> get() = null!!
    /**
     * This always throws NullPointerException as well; there is no parser to use.
     */
    override val responseParser: BaseManager.ResponseParser<String, out FormFactoryProtocol> get() = null!!
    override fun sendFingerprintPassword(fingerprintPassword: String, draftSign: Boolean) = w.never<String>()
    override fun sendOtpPassword(smsIncomingPassword: String, resendIncomingPassword: Boolean) = w.never<String>()
    override fun sendStaticPassword(password: String, draftSign: Boolean) = w.never<String>()
    override fun sendCancelRequest() = w.never<String>()
    /**
     * The lifecycle and listener hooks do nothing, so calling them has no effect.
     */
    override fun clearDataAndFinish() {}
    override fun stopChecker() {}
    override fun callResultListenerSuccess(dataJson: String) {}
    override fun callResultListenerCancel() {}
}
